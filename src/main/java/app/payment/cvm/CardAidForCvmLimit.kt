package app.payment.cvm

/**
 * A card application (AID) and the tag that carries its contactless CVM limit. The primary AIDs
 * take the minimum amount that requires verification, the secondary ones the maximum amount
 * without verification.
 */
sealed class CardAidForCvmLimit(val aid: String, val tag: String) {
    class PrimaryAid(aid: String, tag: String) : CardAidForCvmLimit(aid, tag)

    class SecondaryAid(aid: String, tag: String) : CardAidForCvmLimit(aid, tag)
}

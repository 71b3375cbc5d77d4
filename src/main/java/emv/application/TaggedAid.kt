/*
 * An AID and tag pair; the private constructor allows only the nested primary and secondary
 * variants.
 */
package emv.application

sealed class TaggedAid private constructor(
    val aid: String,
    val tag: String
) {
    class PrimaryAid(aid: String, tag: String) : TaggedAid(aid, tag)
    class SecondaryAid(aid: String, tag: String) : TaggedAid(aid, tag)
}

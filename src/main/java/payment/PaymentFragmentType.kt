package payment

/**
 * The screens a card flow asks its host to show in the middle of a payment or a refund.
 */
enum class PaymentFragmentType {
    None,
    SelectPaymentOptionDialogFragment,
    SelectDebitAccountFragment,
    PaymentAdditionalDataFragment,
    LastDigitsAndInstallmentSelectionDialog
}

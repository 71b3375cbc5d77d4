package com.ixvaza.payments.transaction.model.gateway

/** An enum value representing all the end user interface modalities of the POI device. */
enum class GwEndUserInterface {
    /** Fixed Point-of-Interface device. */
    Pos,

    /** Mobile Point-of-Interface device. */
    MPos,

    /** Wireless Point-of-Interface device. */
    WirelessPos,

    /** Self-Service Ticket Machine device. */
    TicketMachine,

    /** Operator interface in a call center context. */
    CallCenterOperator,

    /** Private Web merchant service. */
    Web,

    /** End-user operates an application in the payment platform. */
    SmartPos
}

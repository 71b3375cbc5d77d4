package com.ixvaza.payments.transaction.core.transaction.card.step.waitCard

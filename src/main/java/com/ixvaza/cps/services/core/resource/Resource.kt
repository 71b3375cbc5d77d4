package com.ixvaza.cps.services.core.resource

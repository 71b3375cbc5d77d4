package com.ixvaza.reader.hardware.model

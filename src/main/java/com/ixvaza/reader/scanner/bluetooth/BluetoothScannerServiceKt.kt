package com.ixvaza.reader.scanner.bluetooth

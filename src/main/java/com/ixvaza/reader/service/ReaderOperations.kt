package com.ixvaza.reader.service

package com.ixvaza.others.bytes.converter;

public final class R {
  private R() {
  }
}

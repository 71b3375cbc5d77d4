package com.ixvaza.others.io;

public final class R {
  private R() {
  }
}

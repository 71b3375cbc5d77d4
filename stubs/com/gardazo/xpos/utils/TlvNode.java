// STAND-IN: part of the Bluetooth card reader's SDK (QPOS), which is not available. One decoded
// TLV entry as the SDK's TlvParser fills it: tag, length field and value, each as hex text, and
// for a constructed entry its children.
package com.gardazo.xpos.utils;

import java.util.List;

public class TlvNode {
    public String tag;
    public String lengthHex;
    public String value;
    public boolean constructed;
    public List<TlvNode> children;

    @Override
    public String toString() {
        return tag + " " + lengthHex + " " + value;
    }
}

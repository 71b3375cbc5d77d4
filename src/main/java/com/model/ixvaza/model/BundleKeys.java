package com.model.ixvaza.model;

/**
 * The keys of the bundle arguments that screens pass each other. They are the ones IxvazaConstants holds:
 * extending it lets Java callers read them as BundleKeys.KEY_... (as com.ixvaza.model.Constants does).
 */
public class BundleKeys extends IxvazaConstants {
}

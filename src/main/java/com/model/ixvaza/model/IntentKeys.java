package com.model.ixvaza.model;

/**
 * The keys of the intent extras that screens pass each other. They are the ones IxvazaConstants holds:
 * extending it lets Java callers read them as IntentKeys.KEY_... (as com.ixvaza.model.Constants does).
 */
public class IntentKeys extends IxvazaConstants {
}

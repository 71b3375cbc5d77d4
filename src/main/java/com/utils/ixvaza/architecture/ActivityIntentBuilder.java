/*
 * Collects a target class, extras and flags through chained setters, then turns them into an
 * Intent in build. The copy constructor can seed one builder from another.
 */
package com.utils.ixvaza.architecture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.result.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActivityIntentBuilder implements IntentBuilder {
    private Class<?> targetClass;
    private Bundle extras;
    private List<Integer> flags = new ArrayList<>();

    public ActivityIntentBuilder() {
    }

    /**
     * Merges into the current extras, creating a Bundle when none is set, and overwrites keys
     * already present. After setData the stored Bundle is the caller's own object, so merges here
     * change it too.
     */
    public ActivityIntentBuilder addData(Bundle extras) {
        if(this.extras == null) {
            setData(new Bundle());
        }
        this.extras.putAll(extras);
        return this;
    }

    @Override
    public IntentBuilder addFlags(int... flags) {
        for (int value : flags) {
            this.flags.add(value);
        }
        return this;
    }

    @Override
    public Intent build(Context context) {
        Intent intent;
        // At least one of class or extras must be set; an empty builder throws here.
        if (targetClass == null && extras == null) {
            throw new IllegalArgumentException("Invalid intent build. Class or data must be not null");
        }
        if (targetClass != null) {
            intent = new Intent(context, targetClass);
        } else {
            // Without a class the Intent has no component, only extras and flags.
            intent = new Intent();
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Flags are OR-ed in one by one, so a repeated flag has no extra effect.
        for (int flag : flags) {
            intent.addFlags(flag);
        }
        return intent;
    }


    public ActivityIntentBuilder setClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public ActivityIntentBuilder setData(Bundle extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Takes over the source's extras Bundle and flags list by reference, so later flags or merges
     * through either builder show up in both. Any other IntentBuilder leaves this one empty.
     */
    public ActivityIntentBuilder(IntentBuilder intentBuilder) {
        if(intentBuilder instanceof ActivityIntentBuilder) {
            setData(((ActivityIntentBuilder)intentBuilder).extras);
            setClass(((ActivityIntentBuilder)intentBuilder).targetClass);
            this.flags = ((ActivityIntentBuilder)intentBuilder).flags;
        }
    }
}

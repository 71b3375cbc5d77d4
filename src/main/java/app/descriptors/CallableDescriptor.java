/*
 * Declares the contract for a callable member in a type model: its parameters, return type,
 * visibility, suspend flag and the descriptors it overrides, plus a substitute step that yields
 * another CallableDescriptor.
 */
package app.descriptors;

import app.model.ParameterDescriptor;
import app.model.Visibility;
import app.types.ReturnType;
import app.typesystem.TypeSystemTypeConstructor;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends TypeSystemTypeConstructor {
    List<ParameterDescriptor> getParameters();

    ReturnType getReturnType();

    Collection<TypeConstructor> getOverriddenDescriptors();

    CallableDescriptor substitute(kotlin.reflect.jvm.internal.impl.types.checker.g_2 substitutor);

    Visibility getVisibility();

    boolean isSuspend();
}

package androidx.databinding;

/**
 * The app's binding component, as the data binding compiler writes it. Every binding adapter of
 * the app is static, so the component has no getters; the bindings receive it and pass it on.
 */
public interface DataBindingComponent {
}

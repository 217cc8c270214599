package androidx.databinding;

/**
 * The component through which bindings reach instance binding adapters, in the shape the data-binding compiler
 * generates for an app; this app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}

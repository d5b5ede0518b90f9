// Stand-in for androidx.databinding.DataBindingComponent (databinding runtime, not served here).
package androidx.databinding;

public interface DataBindingComponent {
}

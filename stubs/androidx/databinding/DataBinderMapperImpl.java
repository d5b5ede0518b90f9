// Stand-in for the androidx.databinding.DataBinderMapperImpl that the databinding compiler writes
// into an app: the app's own mapper, with its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.symetia.nrl.DataBinderMapperImpl());
    }
}

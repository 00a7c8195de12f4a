/*
 * Adapter built on BaseQuickAdapter that creates each row from a ViewBinding chosen by the
 * subclass's generic type argument, rather than from a layout id. onCreateDefViewHolder asks
 * inflateBinding for a new binding. inflateBinding finds VB by reflection over the class hierarchy
 * and calls its static inflate. The binding is wrapped in a BaseBindingHolder, which keeps it for
 * convert.
 */
package com.weldemex.zhixiang.core.ui.widget.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * BaseQuickAdapter whose rows are view bindings: subclass it with the row's binding class as VB
 * (an anonymous subclass is enough) and fill the row in convert through holder.getViewBinding().
 */
public abstract class BaseBindingQuickAdapter<T, VB extends ViewBinding>
        extends BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder<VB>> {

    public BaseBindingQuickAdapter(List<T> data) {
        // Layout id 0 is passed because rows are inflated by inflateBinding, not from a layout
        // resource.
        super(0, data);
    }

    @NonNull
    @Override
    protected BaseBindingHolder<VB> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseBindingHolder<>(inflateBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    /**
     * Calls VB.inflate(LayoutInflater, ViewGroup, boolean), VB being the second type argument given
     * where this class is subclassed.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        Class<?> type = getClass();
        // Walks up from the runtime class until one superclass is the parameterized
        // BaseBindingQuickAdapter, so subclasses of subclasses also work. If VB is still a type
        // variable at that level, the cast to Class fails inside the try, and the catch reports it
        // as IllegalStateException.
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseBindingQuickAdapter.class) {
                // Index 1 is VB; index 0 is T.
                Type bindingType = ((ParameterizedType) superType).getActualTypeArguments()[1];
                try {
                    Method inflate = ((Class<?>) bindingType).getMethod("inflate",
                            LayoutInflater.class, ViewGroup.class, boolean.class);
                    // inflate is static, so the receiver is null. attachToParent is false because
                    // RecyclerView attaches the row itself.
                    return (VB) inflate.invoke(null, inflater, parent, false);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot inflate " + bindingType, e);
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException("No binding type argument on " + getClass());
    }

    public static class BaseBindingHolder<VB extends ViewBinding> extends BaseViewHolder {

        private final VB mViewBinding;

        public BaseBindingHolder(@NonNull VB viewBinding) {
            super(viewBinding.getRoot());
            mViewBinding = viewBinding;
        }

        public VB getViewBinding() {
            return mViewBinding;
        }
    }
}

/*
 * Binds the include_specs_layout tree, whose top node is a SimpleInfoView, to seven typed fields
 * plus the root. inflate creates the tree and passes it to bind. bind looks up five views by id
 * and then builds the binding; the first id not found is reported by name in a
 * NullPointerException. simpleInfoView and getRoot both refer to the root object itself, not to a
 * separate child.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.SimpleInfoView;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class IncludeSpecsLayoutBinding implements ViewBinding {

    /**
     * Same object as simpleInfoView; both are set from the single view handed to bind.
     */
    @NonNull
    private final SimpleInfoView rootView;

    @NonNull
    public final ESNewIconView esivNum;

    /**
     * Filled by casting rootView rather than by an id lookup, so it can never be missing, only of
     * the wrong type.
     */
    @NonNull
    public final SimpleInfoView simpleInfoView;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvDisplayPrice;

    @NonNull
    public final TextView tvGoodsTitle;

    @NonNull
    public final TextView tvPriceUnit;

    @NonNull
    public final TextView tvStudentNum;

    private IncludeSpecsLayoutBinding(@NonNull SimpleInfoView rootView, @NonNull ESNewIconView esivNum,
                                      @NonNull SimpleInfoView simpleInfoView, @NonNull TextView tvDiscount,
                                      @NonNull TextView tvDisplayPrice, @NonNull TextView tvGoodsTitle,
                                      @NonNull TextView tvPriceUnit, @NonNull TextView tvStudentNum) {
        this.rootView = rootView;
        this.esivNum = esivNum;
        this.simpleInfoView = simpleInfoView;
        this.tvDiscount = tvDiscount;
        this.tvDisplayPrice = tvDisplayPrice;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvPriceUnit = tvPriceUnit;
        this.tvStudentNum = tvStudentNum;
    }

    @Override
    @NonNull
    public SimpleInfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSpecsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSpecsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens through addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_specs_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSpecsLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each lookup sets id first, so a break leaves the failing id for the error code after the
        // block.
        missingId:
        {
            id = R.id.esiv_num;
            ESNewIconView esivNum = rootView.findViewById(id);
            if (esivNum == null) {
                break missingId;
            }

            // This cast runs after the esiv_num lookup, so a root of the wrong type that also
            // lacks esiv_num reports the missing view instead of throwing ClassCastException.
            SimpleInfoView simpleInfoView = (SimpleInfoView) rootView;

            id = R.id.tv_discount;
            TextView tvDiscount = rootView.findViewById(id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_display_price;
            TextView tvDisplayPrice = rootView.findViewById(id);
            if (tvDisplayPrice == null) {
                break missingId;
            }

            id = R.id.tv_goods_title;
            TextView tvGoodsTitle = rootView.findViewById(id);
            if (tvGoodsTitle == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            TextView tvPriceUnit = rootView.findViewById(id);
            if (tvPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_student_num;
            TextView tvStudentNum = rootView.findViewById(id);
            if (tvStudentNum == null) {
                break missingId;
            }

            // rootView is cast again for the root field. It is the same object as simpleInfoView,
            // so getRoot() == simpleInfoView holds for every binding.
            return new IncludeSpecsLayoutBinding((SimpleInfoView) rootView, esivNum, simpleInfoView,
                    tvDiscount, tvDisplayPrice, tvGoodsTitle, tvPriceUnit, tvStudentNum);
        }
        // Example: if tv_price_unit is absent, the first four lookups pass, this line resolves its
        // name, and the message ends with id/tv_price_unit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Models a goods item for sale with its price range, images, specs, reviews, recommendations and
 * item-bank bindings. The numeric id and display prices arrive as strings and are parsed on read,
 * giving 0 when absent. A selected spec index picks one entry of specs. getSelectedSpecs,
 * getTeachers, getDefaultCourseId and isCurrentSpecsTaskDisplay all read through that index, so
 * specs must be set before the index is changed or read through.
 */
package com.weldemex.zhixiang.core.bean.study.goods;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.plugin.Discount;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {
    private GoodsType type;

    private String id;

    private String title;

    private String subtitle;

    /**
     * 商品简介
     */
    private String summary;

    /**
     * 价格区间
     */
    private String minPrice;
    private String maxPrice;

    private Price minPriceObj;
    private Price maxPriceObj;

    /**
     * 用于显示的最低价格
     */
    private String minDisplayPrice;

    private String maxDisplayPrice;

    private Price minDisplayPriceObj;
    private Price maxDisplayPriceObj;

    /**
     * 是否已经被收藏
     */
    private boolean isFavorite;

    /**
     * Index into specs for the chosen spec; the default 0 means the first spec.
     */
    private int selectSpecIndex = 0;

    private Product product;

    private Discount discount;
    private Cover images;
    private List<Specs> specs;

    /**
     * 商品推荐等组件
     */
    private GoodsComponent components;

    private List<Review> reviews;

    private String status;

    private List<ItemBankBindInfo> itemBankBindInfos;

    // <editor-fold desc="key getter and setter">

    public int getId() {
        // Parses the string id: null gives 0, and a non-numeric value throws
        // NumberFormatException.
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GoodsType getType() {
        return type;
    }

    public void setType(GoodsType type) {
        this.type = type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Cover getImages() {
        return images;
    }

    public void setImages(Cover images) {
        this.images = images;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public Price getMaxPriceObj() {
        return maxPriceObj;
    }

    public void setMaxPriceObj(Price maxPriceObj) {
        this.maxPriceObj = maxPriceObj;
    }

    public Price getMinPriceObj() {
        return minPriceObj;
    }

    public void setMinPriceObj(Price minPriceObj) {
        this.minPriceObj = minPriceObj;
    }

    public float getMinDisplayPrice() {
        // Parses on each call, for example "12.5" gives 12.5f; null gives 0f, and a non-numeric
        // value throws NumberFormatException.
        return minDisplayPrice != null ? Float.parseFloat(minDisplayPrice) : 0f;
    }

    public void setMinDisplayPrice(String minDisplayPrice) {
        this.minDisplayPrice = minDisplayPrice;
    }

    public float getMaxDisplayPrice() {
        // Same parsing rule as getMinDisplayPrice.
        return maxDisplayPrice != null ? Float.parseFloat(maxDisplayPrice) : 0f;
    }

    public void setMaxDisplayPrice(String maxDisplayPrice) {
        this.maxDisplayPrice = maxDisplayPrice;
    }

    public Price getMinDisplayPriceObj() {
        return minDisplayPriceObj;
    }

    public void setMinDisplayPriceObj(Price minDisplayPriceObj) {
        this.minDisplayPriceObj = minDisplayPriceObj;
    }

    public Price getMaxDisplayPriceObj() {
        return maxDisplayPriceObj;
    }

    public void setMaxDisplayPriceObj(Price maxDisplayPriceObj) {
        this.maxDisplayPriceObj = maxDisplayPriceObj;
    }
    // </editor-fold>

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * An index at or past the end of specs (for example 2 specs and index 2) counts as shown and
     * returns true; otherwise the selected spec's own flag decides.
     */
    public boolean isCurrentSpecsTaskDisplay() {
        if (getSpecs().size() <= selectSpecIndex) {
            return true;
        }
        return getSpecs().get(selectSpecIndex).isTaskDisplay();
    }

    public Teacher[] getTeachers() {
        // Delegates to the selected spec; with an empty spec list that is a new Specs whose
        // teachers array is null.
        return getSelectedSpecs().getTeachers();
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getSelectSpecIndex() {
        return selectSpecIndex;
    }

    public void setSelectSpecIndex(int selectSpecIndex) {
        this.selectSpecIndex = selectSpecIndex;
    }

    /**
     * Searches specs linearly by parsed spec id and stops at the first match, for example ids 5,
     * 8, 9 with specsId 8 set the index to 1; when nothing matches, selectSpecIndex keeps its
     * previous value.
     */
    public void setSelectSpecIndexBySpecsId(int specsId) {
        int position = 0;
        for (Specs specs : getSpecs()) {
            if (specs.getId() == specsId) {
                selectSpecIndex = position;
                break;
            }
            position++;
        }
    }

    public int getDefaultCourseId() {
        // Returns the selected spec's parsed target id; with an empty spec list the fallback Specs
        // has a null targetId and gives 0.
        return getSelectedSpecs() != null ? getSelectedSpecs().getTargetId() : 0;
    }

    public Specs getSelectedSpecs() {
        // An empty list gives a fresh Specs rather than null; otherwise the index must lie inside
        // the list, or get throws IndexOutOfBoundsException.
        return !getSpecs().isEmpty() ? getSpecs().get(getSelectSpecIndex()) : new Specs();
    }

    public GoodsComponent getComponents() {
        return components;
    }

    public void setComponents(GoodsComponent components) {
        this.components = components;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

    public void setItemBanksInGood(List<ItemBankBindInfo> itemBankBindInfos) {
        // Stores the list that getItemBankBindInfos returns.
        this.itemBankBindInfos = itemBankBindInfos;
    }

    /**
     * 获取商品包含的题库信息
     */
    public List<ItemBankBindInfo> getItemBankBindInfos() {
        return itemBankBindInfos;
    }

    public boolean isClosed() {
        // Returns false whenever CompatibleUtils.isSupportVersion(33) is false, whatever the
        // status.
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }

        // Otherwise true only when status is exactly "closed"; a null status gives false.
        return StringUtils.equals("closed", status);
    }
}

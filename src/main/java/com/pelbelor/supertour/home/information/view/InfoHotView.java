/*
 * Callbacks a presenter uses to push a banner image list, or a news list together with an action
 * code, into a view.
 */
package com.pelbelor.supertour.home.information.view;

import com.pelbelor.supertour.home.information.model.HotModel;

import java.util.List;

public interface InfoHotView {
    /**
     * 设置 banner
     */
    void setBanner(List<HotModel.BannerImgBean> bannerImgBeens);

    /**
     * 设置列表视图
     */
    void setRecyclerView(int action, List<HotModel.NewsBean> list);

}

// Stand-in for Banner (com.ms.banner): page click, by data index.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}

/*
 * Click handler that turns the current reverse-geocoding result into a RegionResultBean and
 * returns it to the caller. It walks the local region table from province to city to district by
 * name, and falls back to a bean built from the geocoder's names when no district row matches.
 * Street, number and coordinates always come from the geocoder result.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import g.api.tools.GenericTypeUtils;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.dr.dao.RegionResultBeanDao;

class RegionConfirmClickListener implements View.OnClickListener {
    final DataSelectRegionMapFragment fragment;

    RegionConfirmClickListener(DataSelectRegionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both are cleared by ReverseGeoCodeAnimationListener before each new lookup, so a tap
        // during a lookup shows the toast instead.
        if (fragment.addressFound && fragment.geoResult != null) {
            ReverseGeoCodeResult.AddressComponent component = fragment.geoResult.getAddressDetail();

            RegionResultBean regionResultBean = null;
            // The table walk is skipped when the table is empty or the result has no address.
            if (fragment.mRegionDao.count() > 0L && fragment.geoResult.getAddress() != null) {
                RegionResultBean provinceMatch = null;
                for (RegionResultBean bean : fragment.mRegionDao.queryBuilder().where(RegionResultBeanDao.Properties.Leveltype.eq("1")).list()) {
                    // Matching tests whether the geocoder's name contains the row name, and the
                    // first hit wins; a province string "Foo Province" matches a level 1 row named
                    // "Foo".
                    if (component.province.contains(bean.getName())) {
                        provinceMatch = bean;
                        break;
                    }
                }

                if (provinceMatch != null) {
                    RegionResultBean cityMatch = null;
                    // Cities are searched only among level 2 rows whose Pid is the matched
                    // province's id; districts follow the same rule one level down.
                    for (RegionResultBean bean : fragment.mRegionDao.queryBuilder().where(
                            RegionResultBeanDao.Properties.Leveltype.eq("2"),
                            RegionResultBeanDao.Properties.Pid.eq(provinceMatch.getId())
                    ).list()) {
                        if (component.city.contains(bean.getName())) {
                            cityMatch = bean;
                            break;
                        }
                    }

                    if (cityMatch != null) {
                        RegionResultBean districtMatch = null;
                        for (RegionResultBean bean : fragment.mRegionDao.queryBuilder().where(
                                RegionResultBeanDao.Properties.Leveltype.eq("3"),
                                RegionResultBeanDao.Properties.Pid.eq(cityMatch.getId())
                        ).list()) {
                            if (component.district.contains(bean.getName())) {
                                districtMatch = bean;
                                break;
                            }
                        }

                        // A province or city match without a district match still leaves
                        // regionResultBean null.
                        if (districtMatch != null) {
                            regionResultBean = districtMatch;
                        }
                    }
                }
            }

            if (regionResultBean == null) {
                // 如果未查找到地区域Id,则使用名称生成对应的数据
                regionResultBean = new RegionResultBean();
                // For province A, city B and district C the full name becomes "A,B,C" and the name
                // is C.
                regionResultBean.setFullname(component.province + "," + component.city + "," + component.district);
                regionResultBean.setName(component.district);
            }

            // Street and number are joined with no separator, so "Main Rd" and "12" give "Main
            // Rd12".
            regionResultBean.setExt_address(component.street + component.streetNumber);
            regionResultBean.setLat(fragment.geoResult.getLocation().latitude);
            regionResultBean.setLng(fragment.geoResult.getLocation().longitude);

            Intent intent = new Intent();
            // The caller reads the bean under this key from the RESULT_OK intent.
            intent.putExtra("DATA_SELECT_RESULT_DATA", regionResultBean);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            GenericTypeUtils.showToast(view.getContext(), "尚未获取数据");
        }
    }
}

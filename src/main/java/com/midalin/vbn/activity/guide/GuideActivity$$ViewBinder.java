/*
 * Connects GuideActivity's three view fields to the inflated layout and clears them again. bind
 * looks up each id in source, casts the view to the field's type and stores it on the target, and
 * unbind sets the same three fields back to null.
 */
package com.midalin.vbn.activity.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.view.PointViewOfGuide;

public class GuideActivity$$ViewBinder<T extends com.midalin.vbn.activity.guide.GuideActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the quoted field name when the id is absent, and castView fails
    // when the view has another type, so a layout change shows up as soon as bind runs.
    View pagerView = (View)finder.findRequiredView(source, R.id.viewpagerGuide, "field 'viewpagerGuide'");
    target.viewpagerGuide = ((ViewPager)finder.castView(pagerView, R.id.viewpagerGuide, "field 'viewpagerGuide'"));
    View pointView = (View)finder.findRequiredView(source, R.id.pointView, "field 'pointView'");
    target.pointView = ((PointViewOfGuide)finder.castView(pointView, R.id.pointView, "field 'pointView'"));
    View jumpView = (View)finder.findRequiredView(source, R.id.viewpagerGuide_jump, "field 'viewpagerGuide_jump'");
    target.viewpagerGuide_jump = ((TextView)finder.castView(jumpView, R.id.viewpagerGuide_jump, "field 'viewpagerGuide_jump'"));
  }

  @Override
  public void unbind(T target)
  {
    target.viewpagerGuide = null;
    target.pointView = null;
    target.viewpagerGuide_jump = null;
  }
}

/*
 * Looks up each of the four views that ActorCollectAty marks with @Bind by its resource id, stores
 * it in the activity's matching field, and sets those fields back to null on unbind.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ActorCollectAty$$ViewBinder<T extends com.midalin.vbn.activity.actorclient.ActorCollectAty> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from the bound layout, findRequiredView throws rather than returning null,
   * so renaming or removing one of these views breaks binding at once.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.tablayout_actorCollect, "field 'tablayout_actorCollect'");
    target.tablayout_actorCollect = finder.castView(view, R.id.tablayout_actorCollect, "field 'tablayout_actorCollect'");
    view = finder.findRequiredView(source, R.id.viewpager_actorCollect, "field 'viewpager_actorCollect'");
    target.viewpager_actorCollect = finder.castView(view, R.id.viewpager_actorCollect, "field 'viewpager_actorCollect'");
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.iv_return = null;
    target.tablayout_actorCollect = null;
    target.viewpager_actorCollect = null;
  }
}

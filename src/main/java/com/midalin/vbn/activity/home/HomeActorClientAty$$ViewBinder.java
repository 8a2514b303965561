/*
 * Wires the five bottom tab labels of HomeActorClientAty to the layout and routes their clicks.
 * bind looks up each required id, casts it to TextView and stores it on the target. It then
 * attaches a debouncing listener that forwards to target.onClick, where the view id picks the tab.
 * unbind nulls the five fields.
 */
package com.midalin.vbn.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class HomeActorClientAty$$ViewBinder<T extends com.midalin.vbn.activity.home.HomeActorClientAty>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * target is declared final so each anonymous listener below can capture it and call back into
   * the activity after bind returns.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The description names both the field and the onClick method, so a missing view reports both
    // bindings that depend on it.
    View crewView = (View)finder.findRequiredView(source, R.id.home_actor_tv_tab_crew, "field 'home_actor_tv_tab_crew' and method 'onClick'");
    target.home_actor_tv_tab_crew = ((TextView)finder.castView(crewView, R.id.home_actor_tv_tab_crew, "field 'home_actor_tv_tab_crew'"));
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread, so a quick double tap is handled as one tab click.
    crewView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View findView = (View)finder.findRequiredView(source, R.id.home_actor_tv_tab_find, "field 'home_actor_tv_tab_find' and method 'onClick'");
    target.home_actor_tv_tab_find = ((TextView)finder.castView(findView, R.id.home_actor_tv_tab_find, "field 'home_actor_tv_tab_find'"));
    findView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View editView = (View)finder.findRequiredView(source, R.id.home_actor_tv_tab_edit, "field 'home_actor_tv_tab_edit' and method 'onClick'");
    target.home_actor_tv_tab_edit = ((TextView)finder.castView(editView, R.id.home_actor_tv_tab_edit, "field 'home_actor_tv_tab_edit'"));
    editView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View newsView = (View)finder.findRequiredView(source, R.id.home_actor_tv_tab_news, "field 'home_actor_tv_tab_news' and method 'onClick'");
    target.home_actor_tv_tab_news = ((TextView)finder.castView(newsView, R.id.home_actor_tv_tab_news, "field 'home_actor_tv_tab_news'"));
    newsView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View mineView = (View)finder.findRequiredView(source, R.id.home_actor_tv_tab_mine, "field 'home_actor_tv_tab_mine' and method 'onClick'");
    target.home_actor_tv_tab_mine = ((TextView)finder.castView(mineView, R.id.home_actor_tv_tab_mine, "field 'home_actor_tv_tab_mine'"));
    mineView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target)
  {
    target.home_actor_tv_tab_crew = null;
    target.home_actor_tv_tab_find = null;
    target.home_actor_tv_tab_edit = null;
    target.home_actor_tv_tab_news = null;
    target.home_actor_tv_tab_mine = null;
  }
}

/*
 * Exposes one RecyclerView scroll listener whose two callbacks only call the base implementations,
 * so attaching it leaves scrolling behaviour unchanged.
 */
package com.evvinex.wilson.elearning.utilities;

import android.support.v7.widget.RecyclerView;

public class ScrollListenerHolder
{
  public RecyclerView.OnScrollListener scrollListener;

  public ScrollListenerHolder()
  {
    // Both overrides defer to RecyclerView.OnScrollListener, whose methods do nothing.
    this.scrollListener = new RecyclerView.OnScrollListener(){
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState)
      {
        super.onScrollStateChanged(recyclerView, newState);
      }
      
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy)
      {
        super.onScrolled(recyclerView, dx, dy);
      }
    };
  }
  
  
}

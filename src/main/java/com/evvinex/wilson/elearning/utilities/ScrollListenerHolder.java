package com.evvinex.wilson.elearning.utilities;

import android.support.v7.widget.RecyclerView;

/**
 * Holds a scroll listener whose two callbacks only call the superclass, so attaching it leaves
 * scrolling unchanged.
 */
public class ScrollListenerHolder
{
  public RecyclerView.OnScrollListener scrollListener;

  public ScrollListenerHolder()
  {
    this.scrollListener = new RecyclerView.OnScrollListener(){
      @Override
      public void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
      {
        super.onScrollStateChanged(paramRecyclerView, paramInt);
      }
      
      @Override
      public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
      {
        super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
      }
    };
  }
  
  
}

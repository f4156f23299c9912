package com.ixtarex.jago_news.ui.home;

import androidx.lifecycle.ViewModel;

/** HomeFragment's ViewModel; the fragment keeps no state in it. */
public class HomeViewModel extends ViewModel {
}

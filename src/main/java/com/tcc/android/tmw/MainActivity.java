package com.tcc.android.tmw;

import com.tcc.android.common.articles.ListArticlesActivity;

/**
 * Launcher dell'app: la home con sezioni e ultime notizie.
 */
public class MainActivity extends ListArticlesActivity
{
}

/*
 * Stand-in for the photo-album library's picker screen as the app's personal-data screens open it
 * (com.king.photo.activity.Ybn_AlbumActivity): the same album as AlbumActivity.
 */
package com.king.photo.activity;

public class Ybn_AlbumActivity extends AlbumActivity {
}

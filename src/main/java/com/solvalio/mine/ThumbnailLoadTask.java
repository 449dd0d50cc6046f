package com.solvalio.mine;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

/* Loads the thumbnails of the local videos one by one */
class ThumbnailLoadTask extends AsyncTask<Object,BitmapHolder,Object> {
    
	/**
	 * Reads activity.videos from the background thread, so the list must not change while the task
	 * runs.
	 */
	final MineLocalVideoListActivity activity;

    ThumbnailLoadTask(MineLocalVideoListActivity activity) {
        this.activity = activity;
    }
    
    

   
    /*Background processing*/
	@Override
	protected Object doInBackground(Object... params) {
		for(int i = 0;i < activity.videos.size();i++){
			// Each video yields exactly one published holder, even a null one. This keeps the
			// published results in the same order as the videos. Thumbnails are requested at 120 ×
			// 120.
			Bitmap bitmap = activity.createThumbnail(activity.videos.get(i).getPath(),120, 120,
					MediaStore.Video.Thumbnails.MINI_KIND);
			if(bitmap == null){
				publishProgress(new BitmapHolder(bitmap));
			}else {
				publishProgress(new BitmapHolder(bitmap));
			}
			
			
		}
		
		// The result is unused. All output goes through publishProgress.
		return null;
	}
	
	/* Runs on the UI thread for each published thumbnail */
	@Override
	protected void onProgressUpdate(BitmapHolder... values)
	{
		publishBitmaps(values);
	} 
	
	public void publishBitmaps(BitmapHolder... bitmaps)
	{
		activity.addThumbnails(bitmaps);
	}
	
	
	
}

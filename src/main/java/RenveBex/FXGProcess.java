/*
 * Loads a binary animation description from a raw resource plus its image set, and later releases
 * both. SetFXG reads the whole resource into a byte buffer and walks it with a 4-byte cursor: an
 * int entry count, then for each entry an int image count followed by eight floats per image. The
 * parsed entries go into fd, and the images are loaded into img through ImageProcess. DeleteFXG
 * expects SetFXG to have run, since it reads fxgcount, fd and img.
 */
package RenveBex;

import android.content.Context;

import java.io.InputStream;

public class FXGProcess
{

	Context mContext;
	GameMain gMain;
	int nowframe;
	ImageProcess im;
	ImgStack img;
	FXGData fd[];
	int fxgcount;
	public FXGProcess(GameMain gmain)
	{
		gMain = gmain;
		im = gMain.im;
		mContext = gMain.mContext;
	}

	public void SetFXG(int FXG_ID,int IMG_ID)
	{
		nowframe = 0;
		try
		{
			InputStream is = mContext.getResources().openRawResource(FXG_ID);
			// The whole resource is read in one call into a buffer sized by available().
			int totalsize = is.available();
			byte loadbuff[] = new byte[totalsize];
			int pos = 0;
			is.read(loadbuff);
			is.close();
			
			// Example: with fxgcount 2 and a first entry of imgcount 3, the first entry uses 4 + 3
			// * 32 bytes after the leading 4-byte count.
			fxgcount = gMain.util.getInt(loadbuff,pos);pos+=4;
			fd = new FXGData[fxgcount];
			for(int i = 0 ; i < fd.length ; i++)
			{
				fd[i] = new FXGData();
				fd[i].imgcount = gMain.util.getInt(loadbuff,pos);pos+=4;
				// This is called after imgcount has been read, and the loop below then fills
				// fd[i].id[0] to id[imgcount - 1].
				fd[i].FXGImageDataSet();
				for(int j = 0 ; j < fd[i].imgcount ; j++)
				{
					fd[i].id[j].x = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].y = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].sx = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].sy = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].angle = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].scalex = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].scaley = gMain.util.getFloat(loadbuff, pos);pos+=4;
					fd[i].id[j].alpha = gMain.util.getFloat(loadbuff, pos);pos+=4;
				}
			}
			loadbuff = null;
			img = new ImgStack();
			// If any exception occurs, it is ignored and loading stops at that point, so fd or img
			// may be only partly set.
			im.LoadImgStack(img, IMG_ID);
		}
		catch(Exception e)
		{
		}
	}
	public void DeleteFXG()
	{
		im.DeleteImgStack(img);
		// The loops go up to fxgcount and each entry's imgcount, so fd must still hold every entry
		// that SetFXG created.
		for(int i = 0 ; i < fxgcount ; i++)
		{
			for(int j = 0 ; j < fd[i].imgcount ; j++)
			{
				fd[i].id[j] = null;
			}
			fd[i].id = null;
			fd[i] = null;
		}
		fd = null;
	}
}

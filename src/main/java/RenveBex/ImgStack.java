/*
 * Holds a texture, an optional gray texture, and count StackImage entries, along with the full
 * texture size. MakeStackImage creates count new entries after deleting any old ones, so count
 * must be set first. Delete frees both GL textures and every entry.
 */
package RenveBex;

import javax.microedition.khronos.opengles.GL10;

/************************/
/*                      */
/*      画像を構成      */
/* 　　連番画像を引数に　*/
/*     以下のメソッド     */
/* 　　LoadImgStackする */
/*                      */
/************************/


public class ImgStack {
	Texture mTexture;
	Texture GrayTexture;
	StackImage[] si;
	int count;
	int height,width;
	
	boolean LoadGray;
	
	public ImgStack(){
		count = 0;
		height = 0;
		width = 0;
	}
	/**
	 * This needs a current GL10 context. Each texture is freed in GL before its object is cleared,
	 * and count is set back to 0.
	 */
	public void Delete(GL10 gl)
	{
		if(mTexture != null)
		{
			gl.glDeleteTextures(1, mTexture.ID, 0);
			mTexture.Delete();
			mTexture = null;
		}
		if(GrayTexture != null)
		{
			gl.glDeleteTextures(1, GrayTexture.ID, 0);
			GrayTexture.Delete();
			GrayTexture = null;
		}
		for(int i = 0 ; i < count ; i++)
		{
			si[i].Delete();
			si[i] = null;
		}
		si = null;
		count = 0;
	}
	public void MakeStackImage()
	{
		if(si != null)
		{
			for(int i = 0 ; i < si.length ; i++)
			{
				si[i].Delete();
				si[i] = null;
			}
			si = null;
		}
		si = new StackImage[count];
		for(int i = 0 ; i < count ; i++)
		{
			si[i] = new StackImage();
		}
	}
}

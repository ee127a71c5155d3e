/*
 * Loads sprite atlases from raw resources into OpenGL ES 1.1 textures and draws their sub-images,
 * digit strings, filled rectangles, lines and multi-layer animation frames. The loaders parse a
 * header and one record per sprite into an ImgStack, store each sprite's normalized texture
 * corners, decode the trailing image and upload it through CreateTextureFromBitmap, optionally
 * with a desaturated twin. Sprite draw methods write four quad corners into the stack texture's
 * vertex array, copy the sprite's texture corners into its texture buffer, point GL at both and
 * draw a four-vertex triangle strip, some inside a pushed translate/rotate matrix. SetGL must run
 * before any GL call here, and the shared fields useClip/clip, HDirOn, DrawGrayTexture, colorset
 * and rgbR/G/B change how later draws behave until reset.
 */
package RenveBex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.opengl.GLES11;
import android.opengl.GLUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class ImageProcess
{
	/**
	 * Shared helper from GameMain; here it reads 4-byte ints from loaded resource buffers and
	 * resets digitBuffer.
	 */
	CommonUtil util;
	Context mContext;
	GL10 gl10;
	GL11 gl11;
	GL11ExtensionPack gl11ext;
	
	GameMain gMain;
	
	/**
	 * Screen sizes are copied once in the constructor, so later changes in GameMain are not seen
	 * here. LCDWIDTH and LCDHEIGHT set xScale and yScale.
	 */
	int LCDWIDTH, LCDHEIGHT;
	int WIDTH, HEIGHT;
	
	/**
	 * Chooses which texture sprite draws use for stacks with LoadGray: 0 draws only the color
	 * texture, 1 or more draws only the gray one, and a value between draws color first and then
	 * gray with every color channel and alpha set to that value. Stacks without a gray texture
	 * always draw in color.
	 */
	float	DrawGrayTexture;
	int		LastTexture;	
	/**
	 * Last color given to the three-argument SetColor, as 0–255 ints. DrawNum dims its padding
	 * digits to 20% of these and then restores them; the four-argument SetColor does not update
	 * them.
	 */
	int		rgbR, rgbG, rgbB;
	
	/**
	 * Alignment codes for the number drawers: POS_LEFT starts the digits at x, POS_RIGHT shifts
	 * them left by their full width so they end at x, and POS_CENTER shifts them by half that
	 * width.
	 */
	final int POS_LEFT = 0;
	final int POS_RIGHT = 10;
	final int POS_CENTER = 20;
	
	int alphaRange[];   
	/**
	 * Fill color in the 0..1 range, set by the SetColor and SetColorf overloads and used by
	 * FillRect and DrawLine.
	 */
	float[] colorset = new float[4];
	/**
	 * When true, the draw methods that check it negate the quad height so the sprite is flipped
	 * vertically; it stays set until changed.
	 */
	boolean HDirOn;
	/**
	 * Scratch eight-float array: FillRect fills it with vertex corners and the sub-rectangle
	 * DrawImgS with texture corners.
	 */
	float[] RectVerticle = new float[8];
	
	
	/**
	 * Clip rectangle as left, top, right, bottom in draw coordinates; it only applies while
	 * useClip is true.
	 */
	float[] clip = new float[4];
	boolean useClip;
	
	/**
	 * Scratch texture corners for CheckClipStack, so clipped draws do not alter a sprite's stored
	 * coordpointer.
	 */
	float[] stackVertices = new float[8];
	
	/**
	 * Reused vertex buffer for FillRect; floatRectBuffer is a float view over the same bytes.
	 */
	ByteBuffer byteRectBuffer;
	FloatBuffer floatRectBuffer;     
	/**
	 * Digit sprite indices for DrawNumSize; ten slots hold every digit of a non-negative int,
	 * whose maximum 2147483647 has ten digits.
	 */
	byte[] digitBuffer;              
	float xScale, yScale;

	/**
	 * Copies context, helper and screen sizes from GameMain, sets the draw state to its defaults
	 * (color texture, no flip, no clip) and allocates the reusable buffers. No GL call is made
	 * here; SetGL supplies the GL interface later.
	 */
	public ImageProcess(GameMain gmain)
	{
		checkclip = new float[4];
		gMain = gmain;
		util = gMain.util;
		mContext = gMain.mContext;
		LCDWIDTH = gMain.LCDWIDTH;
		LCDHEIGHT = gMain.LCDHEIGHT;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
		alphaRange = new int[2];
		alphaRange[0] = 0;
		alphaRange[1] = 255;
		DrawGrayTexture = 0.0f;
		LastTexture = -1;	
		HDirOn = false;
		colorset = new float[4];
		RectVerticle = new float[8];
		stackVertices = new float[8];
		
		// 4 vertices × 2 floats × 4 bytes = 32 bytes; GL vertex pointers need a direct buffer in
		// native byte order.
		byteRectBuffer = ByteBuffer.allocateDirect(4 * 2 * 4);
		byteRectBuffer.order(ByteOrder.nativeOrder());
		floatRectBuffer = byteRectBuffer.asFloatBuffer();
		
		digitBuffer = new byte[10];
		
		// 960x640 기준 좌표를 실제 화면 크기로 변환하는 비율
		xScale = LCDWIDTH / 960.0f;               
		// Example: a 1920×1280 screen gives xScale 2.0 and yScale 2.0. Only DrawLine and
		// DrawImgSRotateCenter apply these factors.
		yScale = LCDHEIGHT / 640.0f;
		
		// Clipping starts off, so draws are unclipped until SetClip is called.
		FreeClip();
	}
	
	/**
	 * Must be called with the live GL before any load or draw, since gl11 and gl10 are used
	 * directly by them. The casts throw ClassCastException if the GL object does not implement
	 * GL11 and GL11ExtensionPack.
	 */
	public void SetGL(GL10 gl)
	{
		this.gl10 = gl;
		gl11 = (GL11) gl10;
		gl11ext = (GL11ExtensionPack) gl;
	}
	
	/**
	 * x2 and y2 are the right and bottom edges, not a width and height. The clip stays active for
	 * the clip-aware draws (the four- and six-argument DrawImgS and the single-scale DrawImgSScale
	 * and DrawImgSScaleFXG) until FreeClip.
	 */
	public void SetClip(float x, float y, float x2, float y2)
	{
		clip[0] = x;
		clip[1] = y;
		clip[2] = x2;
		clip[3] = y2;
		useClip = true;
	}
	
	/**
	 * Only turns clipping off; the clip values are kept but ignored.
	 */
	public void FreeClip()
	{
		useClip = false;
	}
	
	/**
	 * Fills stack from the raw resource ID: header ints, one record per sprite with size, offsets
	 * and optional collision bytes, then the atlas image, which becomes stack.mTexture. Texture
	 * corners are stored normalized to the atlas size so draw methods can copy them straight into
	 * the texture buffer. Requires SetGL first, because the upload goes through gl11.
	 */
	public void LoadImgStack(ImgStack stack, int ID)
	{
		
		try {
			// Reloading into a stack that already holds sprites first passes it to DeleteImgStack.
			if ( stack.count > 0 ) DeleteImgStack(stack);

			InputStream is = mContext.getResources().openRawResource(ID);
			// The whole resource is read into one buffer sized by available(), and pos walks it
			// field by field; every int read advances pos by 4.
			int totalsize = is.available();		
			byte [] loadbuff = new byte[totalsize];
			is.read(loadbuff);
			is.close();
			
			int pos = 0;
			
			int x, y;
			
			//LoadImgStack 구조
			//1.  int(4byte) : width
			//2.  int(4byte) : height
			//3.  int(4byte) : imagestack count
			//4.  이미지마다 반복 (count 회):
			//    int(4byte) : 건너뜀
			//    int(4byte) : x
			//    int(4byte) : y
			//    int(4byte) : image width
			//    int(4byte) : image height
			//    int(4byte) : cx
			//    int(4byte) : cy
			//    int(4byte) : rx
			//    int(4byte) : ry
			//    int(4byte) : collision data size
			//    byte x size : collision data
			//5.  나머지 : png 파일
			
			stack.width = util.getInt(loadbuff, pos); 	pos += 4;
			stack.height = util.getInt(loadbuff, pos); 	pos += 4;
			stack.count = util.getInt(loadbuff, pos); 	pos += 4;
			
			// Must follow the count read, since the loop writes stack.si[0] to stack.si[count-1].
			stack.MakeStackImage();

						
			for ( int i = 0; i < stack.count; i++ )
			{
				pos += 4;
				x = util.getInt(loadbuff, pos); 
				pos += 4;
				y = util.getInt(loadbuff, pos); 			pos += 4;
				
				stack.si[i].wid = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].hei = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].cx = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].cy = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].rx = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].ry = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].colsiz = util.getInt(loadbuff, pos); 	pos += 4;				
				
				// Collision bytes exist only for a positive colsiz; with zero the array is not
				// created and pos is not advanced, so the next record starts right away.
				if ( stack.si[i].colsiz > 0 )
				{
					stack.si[i].MakeCollision();
					System.arraycopy(loadbuff, pos, stack.si[i].collision, 0, stack.si[i].colsiz);
					pos += stack.si[i].colsiz;
				}
				
				// Corners are stored in insertVertices order: top-left, top-right, bottom-left,
				// bottom-right, as u,v pairs. Example: x 64, y 0, wid 32, hei 16 on a 256×128
				// atlas gives u from 0.25 to 0.375 and v from 0 to 0.125.
				stack.si[i].coordpointer[0] = stack.si[i].coordpointer[4] = (float)x / stack.width;
				stack.si[i].coordpointer[1] = stack.si[i].coordpointer[3] = (float)y / stack.height;
				stack.si[i].coordpointer[2] = stack.si[i].coordpointer[6] = (float)(stack.si[i].wid + x )/ stack.width;
				stack.si[i].coordpointer[5] = stack.si[i].coordpointer[7] = (float)(stack.si[i].hei + y )/ stack.height;
			}
			
			// The image data is whatever follows the last record, so decoding starts at pos and
			// runs to the end of the buffer.
			Bitmap bit = BitmapFactory.decodeByteArray(loadbuff, pos, loadbuff.length - pos);
    		
    		stack.mTexture = new Texture();
    		// No gray texture is made, so the draw methods always take the color pass for this
    		// stack whatever DrawGrayTexture is.
    		stack.LoadGray = false;
    		
        	// Generate the texture to where android draws the bitmap
        	CreateTextureFromBitmap(stack.mTexture, bit);			
		
        	loadbuff = null;
        	// texImage2D has copied the pixels into GL, so the bitmap can be recycled here.
        	bit.recycle();
		} catch (Exception e)
		{
			System.err.println("Error : " + e);
		}					
	}
	
	/**
	 * Same parsing as LoadImgStack, plus a desaturated copy of the atlas uploaded as
	 * stack.GrayTexture. LoadGray is set so the draw methods honor DrawGrayTexture for this stack.
	 */
	public void LoadImgStackPlusGray(ImgStack stack, int ID)
	{
		
		try {
			if ( stack.count > 0 ) DeleteImgStack(stack);

			InputStream is = mContext.getResources().openRawResource(ID);
			int totalsize = is.available();		
			byte [] loadbuff = new byte[totalsize];
			is.read(loadbuff);
			is.close();
			
			int pos = 0;
			
			int x, y;
			
			stack.width = util.getInt(loadbuff, pos); 	pos += 4;
			stack.height = util.getInt(loadbuff, pos); 	pos += 4;
			stack.count = util.getInt(loadbuff, pos); 	pos += 4;
			
			stack.MakeStackImage();

						
			for ( int i = 0; i < stack.count; i++ )
			{
				pos += 4;
				x = util.getInt(loadbuff, pos); 
				pos += 4;
				y = util.getInt(loadbuff, pos); 			pos += 4;
				
				stack.si[i].wid = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].hei = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].cx = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].cy = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].rx = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].ry = util.getInt(loadbuff, pos); 		pos += 4;
				stack.si[i].colsiz = util.getInt(loadbuff, pos); 	pos += 4;				
				
				if ( stack.si[i].colsiz > 0 )
				{
					stack.si[i].MakeCollision();
					System.arraycopy(loadbuff, pos, stack.si[i].collision, 0, stack.si[i].colsiz);
					pos += stack.si[i].colsiz;
				}
				
				stack.si[i].coordpointer[0] = stack.si[i].coordpointer[4] = (float)x / stack.width;
				stack.si[i].coordpointer[1] = stack.si[i].coordpointer[3] = (float)y / stack.height;
				stack.si[i].coordpointer[2] = stack.si[i].coordpointer[6] = (float)(stack.si[i].wid + x )/ stack.width;
				stack.si[i].coordpointer[5] = stack.si[i].coordpointer[7] = (float)(stack.si[i].hei + y )/ stack.height;
			}
			
			Bitmap bit = BitmapFactory.decodeByteArray(loadbuff, pos, loadbuff.length - pos);
    		
    		stack.mTexture = new Texture();
    		stack.LoadGray = true;
    		
        	// Generate the texture to where android draws the bitmap
        	CreateTextureFromBitmap(stack.mTexture, bit);			
        	// The gray copy is built from the decoded atlas before bit is recycled, so this step
        	// must stay ahead of bit.recycle().
        	Bitmap grayScale = toGrayscale(bit);
        	stack.GrayTexture = new Texture();
        	CreateTextureFromBitmap(stack.GrayTexture, grayScale);
        	// Only the Java bitmap is freed; the uploaded gray texture stays in GL.
        	grayScale.recycle();
		
        	loadbuff = null;
        	bit.recycle();
		} catch (Exception e)
		{
			System.err.println("Error : " + e);
		}					
	}
	
	// 채도를 0으로 만든 흑백 비트맵 생성
	public Bitmap toGrayscale(Bitmap bmpOriginal)
	{
		int height = bmpOriginal.getHeight();
		int width = bmpOriginal.getWidth();
		
		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0.0f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
		
		return bmpGrayscale;
	}
	
	/**
	 * A null stack is ignored; otherwise the stack releases its own objects through Delete, using
	 * the gl10 given to SetGL.
	 */
	public void DeleteImgStack(ImgStack stack)
	{
		if ( stack != null)
			stack.Delete(gl10);
	}
	
	/**
	 * For each pixel column i, finds the topmost row j holding a non-zero ARGB value and stores
	 * heidat + j in mapdat[i][0]. mapdat needs at least as many rows as the bitmap is wide;
	 * columns with no non-zero pixel leave their entry unchanged. Example: heidat 100 and the
	 * first set pixel of column 3 at row 5 give mapdat[3][0] = 105.
	 */
	public void GetPixData(Bitmap bit, int mapdat[][], int heidat)
	{
		int pix[] = new int[bit.getWidth() * bit.getHeight()];
		// Pixels are read row-major, so pixel (i, j) is at j * width + i.
		bit.getPixels(pix, 0, bit.getWidth(), 0, 0, bit.getWidth(), bit.getHeight());
		
		for ( int i = 0; i < bit.getWidth(); i++ )
		{
			for ( int j = 0; j < bit.getHeight(); j++ )
			{
				if ( pix[j * bit.getWidth() + i] != 0 )
				{
					mapdat[i][0] = heidat + j; // i 의 번째 열의 y값을 넣는다
					// Setting j to the height ends this column's scan after the first hit, so only
					// the topmost match is kept.
					j = bit.getHeight();
				}
			}
		}
		pix = null;
	}

	
	/**
	 * Returns the smallest power of two that is at least size, never below 2. Examples: 100 gives
	 * 128, 128 stays 128, and 0 or 1 give 2.
	 */
	public int TextureImgSize(int size)
	{
		int i = 2;
		
		while ( size > i ) i *= 2;
		
		return i;
		
	}
	
	/**
	 * Creates a GL texture from bit: a new name goes into tex.ID[0], the texture is bound, given
	 * linear filtering and filled from the bitmap, and tex records the full image region and unit
	 * texture corners. The texture stays bound on return, and the caller keeps ownership of bit.
	 */
	public void CreateTextureFromBitmap(Texture tex, Bitmap bit)
	{
		

		gl11.glGenTextures(1, tex.ID, 0);
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, tex.ID[0]);
		
		// Set the texMin/mag to linear filtering
    	GLES11.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
    	GLES11.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
    	
		// Uploads mip level 0 only; the linear minification filter set above does not sample
		// mipmaps.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bit, 0);
	
    	// Default texture corners cover the whole image, (0,0) to (1,1).
    	insertVertices(tex.tex, 0, 0, 1, 1);
	
    	tex.x = 0;
    	tex.y = 0;
    	tex.w = bit.getWidth();
    	tex.h = bit.getHeight();
    	tex.setCreateTextureRegion();
	}
	float[] checkclip = new float[4];

	/**
	 * Trims the quad at x, y of size w, h to the clip rectangle, moves the sprite's texture
	 * corners in by the same trimmed amounts, and loads both into the GL pointers. Returns false
	 * with no GL call when nothing remains, and callers then skip drawing. HDirOn is not applied
	 * on this path.
	 */
	private boolean CheckClipStack(ImgStack stack, int num, float x, float y, float w, float h)
	{
		float wid = w;
		float hei = h;
		float sy = 0;
		float sx = sy;
	
		// sx and sy count how much was cut from the left and top. Example: clip left 0, x -20, w
		// 60 gives sx 20, wid 40 and x 0; a right edge of 30 would then cut wid to 30.
		if ( x < clip[0] ) 
		{
			sx = clip[0] - x;
			wid -= sx;
			x = clip[0]; 
		}
		
		if ( x + wid > clip[2] ) 
		{
			wid -= ( x + wid - clip[2] );
		}
		
		if ( y < clip[1] ) 
		{
			sy = clip[1] - y;
			hei -= sy;
			y = clip[1];
		}
		
		if ( y + hei > clip[3] ) 		
		{
			hei -= ( y + hei - clip[3]);
		}
		
		// A quad wholly outside the clip ends with zero or negative size here.
		if ( wid <= 0 || hei <= 0 ) return false;		
		
		insertVertices(stack.mTexture.ver, x, y, wid, hei);
		System.arraycopy(stack.si[num].coordpointer, 0, stackVertices, 0, stackVertices.length);
				
		// Texels per drawn unit on each axis; 1 when the sprite is drawn at its own size, 0.5 when
		// drawn twice as large.
		float wgap = (( stack.si[num].wid) / w);
		float hgap = (( stack.si[num].hei) / h);				
				
		// Left u and top v move in by the trimmed amount in texels; right u and bottom v are then
		// set from the remaining size. Example: sx 20, wgap 1 and a 256-wide atlas move the left u
		// right by 20/256. Index pairs 0/4, 1/3, 2/6 and 5/7 share a value, as built in
		// LoadImgStack.
		stackVertices[0] = stackVertices[4] += sx * wgap / stack.width;
		stackVertices[1] = stackVertices[3] += sy * hgap / stack.height;
		stackVertices[2] = stackVertices[6] = stackVertices[0] + wid * wgap / stack.width;
		stackVertices[5] = stackVertices[7] = stackVertices[1] + hei * hgap / stack.height;
				
		stack.mTexture.setTextureRegion(stackVertices);
				
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
				
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		
		return true;
	}
	
	/**
	 * Draws sprite num scaled by size while keeping its center where the unscaled sprite's center
	 * would be at x, y. Example: wid 100 and size 0.5 shift x by 25 and draw it 50 wide.
	 */
	public void DrawImgSSize(ImgStack stack, int num, float x, float y, float size)
	{
		DrawImgS(stack, num, x + (( stack.si[num].wid - (stack.si[num].wid * size))/ 2),
				y + (( stack.si[num].hei - (stack.si[num].hei * size))/ 2),
				stack.si[num].wid * size,
				stack.si[num].hei * size);		
	}	
	
	/**
	 * Draws w × size by h × size; the centering shift is taken from the sprite's stored wid and
	 * hei.
	 */
	public void DrawImgSSize(ImgStack stack, int num, float x, float y, float w, float h, float size)
	{
		DrawImgS(stack, num, x + (( stack.si[num].wid - (stack.si[num].wid * size))/ 2),
				y + (( stack.si[num].hei - (stack.si[num].hei * size))/ 2),
				w * size,
				h * size);		
	}	
	
	/**
	 * Like DrawImgSSize, then also shifts left and up by cx and cy times size, so the stored cx,
	 * cy point follows the scaling.
	 */
	public void DrawImgSSizeCP(ImgStack stack, int num, float x, float y, float size)
	{
		DrawImgS(stack, num, x + (( stack.si[num].wid - (stack.si[num].wid * size))/ 2) - ( stack.si[num].cx * size ),
				y + (( stack.si[num].hei - (stack.si[num].hei * size))/ 2) - ( stack.si[num].cy * size ),
				stack.si[num].wid * size,
				stack.si[num].hei * size);		
	}		
	
	/**
	 * Draws sprite num at its stored size with its top-left at x, y. Honors clip, HDirOn and
	 * DrawGrayTexture.
	 */
	public void DrawImgS(ImgStack stack, int num, float x, float y)
	{
		if ( useClip )
		{
			if ( CheckClipStack(stack, num, x, y, stack.si[num].wid, stack.si[num].hei) == false ) return;
		}
		else
		{
			if ( HDirOn )
			{
				// Negative height at the same y: the flipped sprite extends upward from y, unlike
				// in the six-argument DrawImgS.
				insertVertices(stack.mTexture.ver, x, y, stack.si[num].wid, -stack.si[num].hei);
			}
			else 
			{
				insertVertices(stack.mTexture.ver, x, y, stack.si[num].wid, stack.si[num].hei);
			}
		
			stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
	
			GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
			stack.mTexture.resetTex();
			stack.mTexture.setVerticesRegion();
		
			GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		}
		
		
		// Color pass: runs when the gray blend is below 1 or the stack has no gray texture. The
		// gray pass below runs when the blend is above 0 and a gray texture exists, so values
		// between 0 and 1 draw both, gray on top. Example: 0.5 draws color, then gray with glColor
		// (0.5, 0.5, 0.5, 0.5).
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			// The tint is set only for partial values and reset to opaque white afterward, since
			// the current GL color also affects later textured draws.
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Draws sprite num mirrored left to right at scale: the quad starts at the right edge x + wid
	 * × scale with negative width, so it still covers x to x + wid × scale. HDirOn also flips it
	 * upward from y. The clip is not checked.
	 */
	public void DrawImgSDirScale(ImgStack stack, int num, float x, float y, float scale)
	{
		if ( HDirOn )
		{
			insertVertices(stack.mTexture.ver, x + stack.si[num].wid * scale, y, -stack.si[num].wid * scale, -stack.si[num].hei * scale);
		}
		else
		{
			insertVertices(stack.mTexture.ver, x + stack.si[num].wid * scale, y, -stack.si[num].wid * scale, stack.si[num].hei * scale);
		}
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}	
	
	/**
	 * Draws sprite num stretched to w × h with its top-left at x, y; honors clip, HDirOn and
	 * DrawGrayTexture. DrawImgSSize, DrawNumSize and DrawFXG go through this overload.
	 */
	public void DrawImgS(ImgStack stack, int num, float x, float y, float w, float h)
	{
		if ( useClip )
		{
			if ( CheckClipStack(stack, num, x, y, w, h) == false ) return;
		}
		else
		{
			if ( HDirOn )
			{
				// Starting at y + h with height -h keeps the flipped sprite inside the same w × h
				// rectangle.
				insertVertices(stack.mTexture.ver, x, y + h, w, -h);
			}
			else 
			{
				insertVertices(stack.mTexture.ver, x, y, w, h);
			}
		
			stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
	
			GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
			stack.mTexture.resetTex();
			stack.mTexture.setVerticesRegion();
		
			GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		}
		
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}	
	
	/**
	 * Always draws the first sprite si[0] at scale, color texture only, with no clip or flip
	 * check.
	 */
	public void DrawImgScale(ImgStack stack, float x, float y, float scale)
	{
		insertVertices(stack.mTexture.ver, x, y, stack.si[0].wid * scale, stack.si[0].hei * scale);
		
		stack.mTexture.setTextureRegion(stack.si[0].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}	
	
	/**
	 * Draws sprite num at its stored size times scale; honors clip and DrawGrayTexture but not
	 * HDirOn.
	 */
	public void DrawImgSScale(ImgStack stack, int num, float x, float y, float scale)
	{
		if ( useClip )
		{
			if ( CheckClipStack(stack, num, x, y, stack.si[num].wid * scale, stack.si[num].hei * scale) == false ) return;
		}
		else
		{
			insertVertices(stack.mTexture.ver, x, y, stack.si[num].wid * scale, stack.si[num].hei * scale);
		
			stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

			GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
			stack.mTexture.resetTex();
			stack.mTexture.setVerticesRegion();
		
			GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		}
		
		glPushMatrix();
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		glPopMatrix();
	}		
	
	/**
	 * Scales width by scalex and height by scaley; honors HDirOn and DrawGrayTexture but not the
	 * clip. With HDirOn the sprite extends upward from y.
	 */
	public void DrawImgSScale(ImgStack stack, int num, float x, float y, float scalex, float scaley)
	{
		if ( HDirOn )
		{
			insertVertices(stack.mTexture.ver, x, y, stack.si[num].wid * scalex, -stack.si[num].hei * scaley);
		}
		else
		{
			insertVertices(stack.mTexture.ver, x, y, stack.si[num].wid * scalex, stack.si[num].hei * scaley);
		}
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		
		glPushMatrix();
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{	
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		glPopMatrix();		
	}	
	
	/**
	 * Draws sprite num scaled and rotated by angle degrees about the point x + cx, y + cy. The
	 * quad is built with its top-left at (-cx, -cy) so the matrix origin becomes the pivot; each
	 * pass pushes and pops its own matrix, so the transform is repeated for the gray pass.
	 */
	public void DrawImgSScaleRotate(ImgStack stack, int num, float x, float y, float cx, float cy, float scale, int angle)
	{
		insertVertices(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scale, stack.si[num].hei * scale);
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
			// GL applies the last transform to the vertices first: the quad shifts by -(rx, ry) ×
			// (scale - 1) in sprite space, then rotates, then moves to the pivot. Example: scale 2
			// and rx 10 shift it 10 left before rotation; at scale 1 the shift is zero.
			glTranslatef(-stack.si[num].rx * (scale - 1.0f), -stack.si[num].ry * (scale - 1.0f), 0);
				
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();							
		}
			
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
					
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
			glTranslatef(-stack.si[num].rx * (scale - 1.0f), -stack.si[num].ry * (scale - 1.0f), 0);
			
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();								
			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}	
	
	/**
	 * Same as DrawImgSScaleRotate without the rx, ry correction; the quad keeps its top-left at
	 * (-cx, -cy) for any scale.
	 */
	public void DrawImgSScaleRotate2(ImgStack stack, int num, float x, float y, float cx, float cy, float scale, int angle)
	{
		insertVertices(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scale, stack.si[num].hei * scale);
	
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
				
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();							
		}
			
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
					
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
			
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();								
			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Like DrawImgSScaleRotate2, but scalex and scaley are the drawn width and height in units,
	 * not factors of the sprite size.
	 */
	public void DrawImgSScaleRotate3(ImgStack stack, int num, float x, float y, float cx, float cy, float scalex, float scaley, int angle)
	{
		insertVertices(stack.mTexture.ver, -cx, -cy, scalex, scaley);
	
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
				
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();							
		}
			
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
					
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
			
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();								
			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Draws sprite num mirrored left to right at w × h; the negative width makes x its right edge,
	 * so it covers x - w to x. Color texture only, with no clip or flip check.
	 */
	public void DrawImgSDir(ImgStack stack, int num, float x, float y, float w, float h)
	{
		insertVertices(stack.mTexture.ver, x, y, -w, h);
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	
	/**
	 * Mirrored counterpart of DrawImgSCP: the quad's right edge is at x + cx and it runs wid to
	 * the left, so the texel at cx still lands on x. Example: wid 40, cx 10 and x 100 span 110
	 * down to 70 with texel 10 at 100.
	 */
	public void DrawImgSCPDir(ImgStack stack, int num, float x, float y)
	{
		insertVertices(stack.mTexture.ver, (x + stack.si[num].wid) - (stack.si[num].wid - stack.si[num].cx), y - stack.si[num].cy, -stack.si[num].wid, stack.si[num].hei);
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		
	}	
	
	/**
	 * Draws sprite num at its stored size so that its cx, cy point lands on x, y; color texture
	 * only.
	 */
	public void DrawImgSCP(ImgStack stack, int num, float x, float y)
	{
		insertVertices(stack.mTexture.ver, x - stack.si[num].cx, y - stack.si[num].cy, stack.si[num].wid, stack.si[num].hei);
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	
	/**
	 * Draws the w × h part of sprite num starting at texel sx, sy inside it, one texel per unit,
	 * at x, y. Example: sx 8 on a 256-wide atlas moves the left u 8/256 past the sprite's own left
	 * edge. Uses RectVerticle as scratch and ignores clip, flip and gray state.
	 */
	public void DrawImgS(ImgStack stack, int num, float x, float y, int sx, int sy, int w, int h)
	{
		insertVertices(stack.mTexture.ver, x, y, w, h);
		
		RectVerticle[0] = RectVerticle[4] = stack.si[num].coordpointer[0] + ( (float)sx / stack.width);
		RectVerticle[1] = RectVerticle[3] = stack.si[num].coordpointer[1] + ( (float)sy / stack.height);
		RectVerticle[2] = RectVerticle[6] = RectVerticle[0] + ( (float)w / stack.width );
		RectVerticle[5] = RectVerticle[7] = RectVerticle[1] + ( (float)h / stack.height );		
		
		stack.mTexture.setTextureRegion(RectVerticle);	

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		
	}	
	
	/**
	 * Rotates sprite num by angle degrees about its center. The quad is centered on the origin in
	 * sprite units while the translation to the center is multiplied by xScale and yScale, so only
	 * the position is converted to screen size.
	 */
	public void DrawImgSRotateCenter(ImgStack stack, int num, float x, float y, float angle)
	{
		insertVertices(stack.mTexture.ver, -stack.si[num].wid / 2, -stack.si[num].hei / 2, stack.si[num].wid, stack.si[num].hei);
		
		GLES11.glPushMatrix();
        // Example: x 100, wid 40 and xScale 2 move the center to (20 + 100) × 2 = 240.
        GLES11.glTranslatef((stack.si[num].wid / 2 + x) * xScale, (stack.si[num].hei / 2 + y) * yScale, 0);
        GLES11.glRotatef(angle, 0, 0, 1);
        
			
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);      
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);		
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();		
	}
	
	/**
	 * Rotates sprite num by angle degrees about its own point cx, cy, placed at x + cx, y + cy;
	 * stored size, color texture only.
	 */
	public void DrawImgSRotate(ImgStack stack, int num, float x, float y, int cx, int cy, float angle)
	{
		insertVertices(stack.mTexture.ver, -cx, -cy, stack.si[num].wid, stack.si[num].hei);
		
		GLES11.glPushMatrix();
		GLES11.glTranslatef(cx + x , cy + y, 0);
		GLES11.glRotatef(angle, 0, 0, 1);        
			
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);      
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);		
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();	
	}
	
	
	/**
	 * Rotated draw with separate x and y scale factors and pivot cx, cy, honoring HDirOn and
	 * DrawGrayTexture; DrawFXG uses it for layers with a non-zero angle.
	 */
	public void DrawImgSRotate(ImgStack stack, int num, float x, float y, float scalex, float scaley, float cx, float cy, float angle)
	{
		if ( HDirOn )
		{
			insertVertices(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scalex, -stack.si[num].hei * scaley);
		}else
		{
			insertVertices(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scalex, stack.si[num].hei * scaley);
		}
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);      
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);		

		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			
			GLES11.glPushMatrix();				
			GLES11.glTranslatef(x + cx, y + cy, 0);
			GLES11.glRotatef(angle, 0, 0, 1);
		
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			GLES11.glPopMatrix();
			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			
			GLES11.glPushMatrix();				
			GLES11.glTranslatef(x + cx, y + cy, 0);
			GLES11.glRotatef(angle, 0, 0, 1);
		
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			GLES11.glPopMatrix();
			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}		
	}	

	/**
	 * Returns the total width DrawNum would advance for Num without padding: each digit's sprite
	 * width plus space, digit d using sprite imgsp + d.
	 */
	public int GetNumWidth(int Num, ImgStack stack, int imgsp, int space)
	{
		int i, count, pos = 0;
		int[] drawarr = new int[10];
		
		for ( i = 0; i < 10; i++ )
		{
			drawarr[i] = imgsp;
		}
		
		// Digits are stored least significant first and count ends as the index of the top digit.
		// Example: 123 gives drawarr 3, 2, 1 and count 2; 0 gives one digit and count 0.
		for ( i = 0, count = 0; i < 10; i++ )
		{
			drawarr[count] = Num % 10 + imgsp;
			count++;
			
			if ( Num >= 10 ) 
				Num /= 10;
			else
			{
				count = i;
				i = 10;
			}
		}
		
		// Every digit adds space, so the result includes one trailing space. Example: three digits
		// 20 wide with space 2 give 66.
		for ( i = count; i >= 0; i-- )
		{
			pos += stack.si[drawarr[i]].wid + space;
		}
		
		return pos;
	}
	
	/**
	 * Draws Num as digit sprites imgsp + d, top digit first, aligned at x by position, and returns
	 * the total advance. Len is a minimum digit count: missing leading digits are drawn with
	 * sprite imgsp and dimmed.
	 */
	public int DrawNum(float x, float y, int Num, ImgStack stack, int imgsp, int position, int space, int Len)
	{
		int i, count, pos = 0;
		int[] drawarr = new int[10];
		int wid = 0;
		
		for ( i = 0; i < 10; i++ )
		{
			drawarr[i] = imgsp;
		}
		
		for ( i = 0, count = 0; i < 10; i++ )
		{
			drawarr[count] = Num % 10 + (imgsp);
			count++;
			
			if ( Num >= 10 ) 
				Num /= 10;
			else
			{
				count = i;
				i = 10;
			}
		}
		
		// Index of the real top digit, kept so padding slots above it can be told apart.
		int realcount = count;
		
		// Example: Num 7 with Len 3 raises count to 2; slots 1 and 2 still hold imgsp from the
		// prefill, the sprite used for digit 0.
		if ( count < Len - 1 ) count = Len - 1; 
		
		if ( position == POS_CENTER || position == POS_RIGHT )
		{
			for ( i = count; i >= 0; i-- )
			{
				wid += stack.si[drawarr[i]].wid + space;
			}
			
			// Example: three digits 20 wide with space 2 give wid 66, or 33 when centered.
			if ( position == POS_CENTER ) wid /= 2;
		}
		
		for ( i = count; i >= 0; i-- )
		{
			// Padding digits are drawn at 20% of the SetColor color with alpha 51 of 255 (0.2);
			// full rgbR/G/B is restored right after each one.
			if ( count > 0 && i > realcount ) glColor4ub((rgbR * 20 / 100), (rgbG * 20 / 100), (rgbB * 20 / 100), 51);

			
			DrawImgS(stack, drawarr[i], pos + x - wid, y );
			pos += stack.si[drawarr[i]].wid + space;

			if ( count > 0 && i > realcount ) glColor4ub(rgbR, rgbG, rgbB, 255);
			
		}
		
		// Leaves the GL color opaque white for later draws, whatever SetColor set.
		glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		return pos;
	}
	
	/**
	 * Same layout as DrawNum with int coordinates, but padding digits are drawn at full color and
	 * the GL color is not changed per digit. Len only pads when positive.
	 */
	public int DrawNumNoneChangeAlhpa(int x, int y, int Num, ImgStack stack, int imgsp, int position, int space, int Len)
	{
		int i, count, pos = 0;
		int[] drawarr = new int[10];
		int wid = 0;
		
		for ( i = 0; i < 10; i++ )
		{
			drawarr[i] = imgsp;
		}
		
		for ( i = 0, count = 0; i < 10; i++ )
		{
			drawarr[count] = Num % 10 + imgsp;
			count++;
			
			if ( Num >= 10 ) 
				Num /= 10;
			else
			{
				count = i;
				i = 10;
			}
		}

		if ( Len > 0 )
			if ( count < Len - 1 ) count = Len - 1; 
		
		if ( position == POS_CENTER || position == POS_RIGHT )
		{
			for ( i = count; i >= 0; i-- )
			{
				wid += stack.si[drawarr[i]].wid + space;
			}
			
			if ( position == POS_CENTER ) wid /= 2;
		}		
		
		for ( i = count; i >= 0; i-- )
		{
			DrawImgS(stack, drawarr[i], x + pos - wid, y );
			pos += stack.si[drawarr[i]].wid + space;
		}
		
		glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		return pos;
	}	
	
	// 크기조절이 가능한 숫자
	public int DrawNumSize(float x, float y, int Num, ImgStack stack, int Space, int Len, int Position, int imgsp, float size)
	{
		int pos = 0;
		int wid = 0;
		int count, i;
		
		// digitBuffer is shared across calls and is passed to util.SetArray with 0 before the
		// digits are written; padding slots keep what that leaves rather than imgsp.
		gMain.util.SetArray(digitBuffer, (byte) 0);
		
		for ( i = 0, count = 0; i < 10; i++ )
		{
			// Sprite indices are stored as bytes, so imgsp + 9 must stay at or below 127 to remain
			// non-negative.
			digitBuffer[count] = (byte) (Num % 10 + imgsp);
			count++;
			
			if ( Num >= 10 ) 
				Num /= 10;
			else
			{
				count = i;
				i = 10;
			}
		}	
		
		if ( count < Len - 1 ) count = Len - 1; 
		
		// wid is an int, so each scaled width added to it is truncated on that addition.
		if ( Position == POS_CENTER || Position == POS_RIGHT )
		{
			for ( i = count; i >= 0; i-- )
			{
				wid += (stack.si[digitBuffer[i]].wid * size) + Space;
			}
			
			if ( Position == POS_CENTER ) wid /= 2;
		}
		
		for ( i = count; i >= 0; i-- )
		{
			// Each digit is stretched to its stored size times size through the six-argument
			// DrawImgS, so the clip and gray state apply.
			DrawImgS(stack, digitBuffer[i], pos + x - wid, y, stack.si[digitBuffer[i]].wid * size, stack.si[digitBuffer[i]].hei * size);
			// pos is an int, so each advance is truncated; example: width 15 at size 0.5 with
			// Space 2 advances 9, not 9.5.
			pos += (stack.si[digitBuffer[i]].wid * size) + Space;
		}
		
		return pos;
	}
	
	/**
	 * Sets the fill color from 0–255 values with full alpha and records r, g, b for DrawNum's
	 * padding tint. Example: 255 becomes 1.0 and 51 becomes 0.2.
	 */
	public void SetColor(int r, int g, int b)
	{
		colorset[0] = (float) r / 255.0f;
		colorset[1] = (float) g / 255.0f;
		colorset[2] = (float) b / 255.0f;
		colorset[3] = 1.0f;
		rgbR = r;
		rgbG = g;
		rgbB = b;
	}
		
	/**
	 * Sets fill color and alpha from 0–255 values; rgbR, rgbG and rgbB keep their previous values.
	 */
	public void SetColor(int r, int g, int b, int a)
	{
		colorset[0] = (float) r / 255.0f;
		colorset[1] = (float) g / 255.0f;
		colorset[2] = (float) b / 255.0f;
		colorset[3] = (float) a / 255.0f;
	}
	
	/**
	 * Sets the fill color from 0..1 values with alpha 1; rgbR, rgbG and rgbB are left unchanged.
	 */
	public void SetColorf(float r, float g, float b)
	{
		colorset[0] = r;
		colorset[1] = g;
		colorset[2] = b;
		colorset[3] = 1.0f;
	}	
	
	/**
	 * Sets fill color and alpha directly in the 0..1 range.
	 */
	public void SetColorf(float r, float g, float b, float a)
	{
		colorset[0] = r;
		colorset[1] = g;
		colorset[2] = b;
		colorset[3] = a;
	}	
	
	/**
	 * Clears both the color and depth buffers to the given color.
	 */
	public void ClearLCD(float r, float g, float b, float a)
	{
		gl11.glClearColor(r, g, b, a);
		gl11.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}	
	
	/**
	 * Writes a quad as top-left, top-right, bottom-left, bottom-right, the order a four-vertex
	 * triangle strip needs for two triangles covering the rectangle. Negative w or h mirrors the
	 * quad while keeping this order, which is how the flipped draws mirror a sprite.
	 */
	public void	insertVertices(float[] array, float x, float y, float w, float h)
	{
		array[0] = x;
		array[1] = y;
		
		array[2] = x + w;
		array[3] = y;
		
		array[4] = x;
		array[5] = y + h;
		
		array[6] = x + w;
		array[7] = y + h;
	}
	
	/**
	 * Same corners as insertVertices with the rows swapped, bottom edge first, so texture corners
	 * in insertVertices order map upside down.
	 */
	public void	insertVerticesBuffer(float[] array, float x, float y, float w, float h)
	{
		array[0] = x;
		array[1] = y + h;
		
		array[2] = x + w;
		array[3] = y + h;
		
		array[4] = x;
		array[5] = y;
		
		array[6] = x + w;
		array[7] = y;
	}
	
	
	/**
	 * Identical corner order to insertVertices; the FXG draw methods call this one.
	 */
	public void	insertVerticesFXG(float[] array, float x, float y, float w, float h)
	{
		array[0] = x;
		array[1] = y;
		
		array[2] = x + w;
		array[3] = y;
		
		array[4] = x;
		array[5] = y + h;
		
		array[6] = x + w;
		array[7] = y + h;
	}
	
	/**
	 * Identical corner order to insertVerticesBuffer.
	 */
	public void	insertVerticesFXGBuffer(float[] array, float x, float y, float w, float h)
	{
		array[0] = x;
		array[1] = y + h;
		
		array[2] = x + w;
		array[3] = y + h;
		
		array[4] = x;
		array[5] = y;
		
		array[6] = x + w;
		array[7] = y;
	}

	/**
	 * Fills an untextured rectangle in colorset; coordinates go to GL unscaled, unlike in
	 * DrawLine.
	 */
	public void FillRect(float x, float y, float w, float h)
	{
		GLES11.glColor4f(colorset[0], colorset[1], colorset[2], colorset[3]);
		// Texturing is turned off so the flat color shows, and back on afterward because the
		// sprite draws do not enable it themselves.
		GLES11.glDisable(GL10.GL_TEXTURE_2D);

		insertVertices(RectVerticle, x, y, w, h);
		
		// The first rewind lets put start at index 0; the second resets the position so GL reads
		// the vertices from the start.
		floatRectBuffer.rewind();
		floatRectBuffer.put(RectVerticle);
		floatRectBuffer.rewind();

		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, floatRectBuffer);

		GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		GLES11.glEnable(GL10.GL_TEXTURE_2D);

		// Resets to opaque white, since the current color also tints later textured draws.
		GLES11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	
	/**
	 * Draws one line segment in colorset with both ends multiplied by xScale and yScale. A new
	 * direct buffer is allocated on each call.
	 */
	public void DrawLine(float x, float y, float endx, float endy)
	{
		GLES11.glColor4f(colorset[0], colorset[1], colorset[2], colorset[3]);
		GLES11.glDisable(GL10.GL_TEXTURE_2D);
		
		float[] verts = new float[] {xScale * x, yScale * y, xScale * endx, yScale * endy};
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, createFloatBuffer(verts));
		GLES11.glDrawArrays(GL10.GL_LINES, 0, 2);

		GLES11.glEnable(GL10.GL_TEXTURE_2D);

		GLES11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}	
	
	/**
	 * Copies array into a new direct, native-order buffer with its position at 0, the form GL
	 * pointer calls read.
	 */
	public FloatBuffer createFloatBuffer(float[] array)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();

        floatBuffer.put(array);
        floatBuffer.position(0);

        return floatBuffer;
    }
	
	/**
	 * Draws the current frame of fxg at sx, sy and advances to the next frame, so calling once per
	 * tick plays the animation. Layer i of a frame uses sprite i of fxg.img, offset by the layer
	 * position, with its own scale, pivot, angle and alpha.
	 */
	public void DrawFXG(FXGProcess fxg, float sx, float sy)
	{
		FXGData fd;
		
		// Past the end, nowframe is clamped to the last frame, so the animation holds its final
		// frame instead of wrapping.
		if ( fxg.nowframe >= fxg.fxgcount ) fxg.nowframe = fxg.fxgcount - 1;
		
		fd = fxg.fd[fxg.nowframe];
		
		for ( int i = 0; i < fd.imgcount; i++ )
		{
			// Layers with alpha 0 or less are skipped.
			if ( fd.id[i].alpha > 0.0f )
			{
				// Every channel is set to alpha, so the layer's color is scaled down with its
				// transparency.
				gl10.glColor4f(fd.id[i].alpha, fd.id[i].alpha, fd.id[i].alpha, fd.id[i].alpha);
				FXGImageData id = fd.id[i];
				
				float x = sx + id.x;
				float y = sy + id.y; 
	        		
				// Rotated layers go through DrawImgSRotate with the layer's pivot; unrotated ones
				// through the clip-aware DrawImgS at the scaled size.
				if ( id.angle != 0 )
					this.DrawImgSRotate(fxg.img, i, x, y, id.scalex, id.scaley, id.sx, id.sy, id.angle);
				else
					this.DrawImgS(fxg.img, i, x, y, fxg.img.si[i].wid * id.scalex, fxg.img.si[i].hei * id.scaley);
				
	        	gl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
		
		// Advances after drawing; the clamp above takes effect on the next call.
		fxg.nowframe++;
	}	
	
	/**
	 * Rotated draw at stored size about pivot x + cx, y + cy, with every color channel set to
	 * alpha for this draw only; color texture only.
	 */
	public void DrawImgSRotateAlpha(ImgStack stack, int num, float x, float y, float cx, float cy, int angle, float alpha)
	{
		insertVertices(stack.mTexture.ver, -cx, -cy, stack.si[num].wid, stack.si[num].hei);
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer); 
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		
		glPushMatrix();
		
		glColor4f(alpha, alpha, alpha, alpha);
		glTranslatef(x + cx, y + cy, 0);
		glRotatef(angle, 0, 0, 1);
		glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		glPopMatrix();
	}	
	
	/**
	 * Thin wrappers send these calls through gl11, so they need SetGL first.
	 */
	public void glDrawArrays( int mode, int first, int count)
	{
		this.gl11.glDrawArrays( mode, first, count);
	}
	
	/**
	 * Converts 0–255 values to 0..1 by multiplying by about 1/255; example: 255 gives 1.0 and 51
	 * gives 0.2.
	 */
	public void glColor4ub( int red, int green, int blue, int alpha)
	{
		this.gl11.glColor4f(red * 0.003921569f, green * 0.003921569f, blue * 0.003921569f, alpha * 0.003921569f);
	}
	
	public void glColor4f( float red, float green, float blue, float alpha)
	{
		this.gl11.glColor4f(red, green, blue, alpha);
	}
	
	public void glPopMatrix()
	{
		this.gl11.glPopMatrix();
	}
	
	public void glPushMatrix()
	{
		this.gl11.glPushMatrix();
	}
	
	public void glTranslatef( float x, float y, float z)
	{
		this.gl11.glTranslatef(x, y, z);
	}
	
	public void glRotatef( float angle, float x, float y, float z)
	{
		this.gl11.glRotatef(angle, x, y, z);
	}
	
	/**
	 * FXG variant of the nine-argument DrawImgSRotate: it builds the quad with insertVerticesFXG
	 * and sets the texture pointer before filling the vertices, but draws the same color and gray
	 * passes.
	 */
	public void DrawImgSRotateFXG(ImgStack stack, int num, float x, float y, float scalex, float scaley, float cx, float cy, float angle)
	{
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);                
		
		if ( HDirOn )
		{
			insertVerticesFXG(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scalex, -stack.si[num].hei * scaley);
		}else
		{
			insertVerticesFXG(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scalex, stack.si[num].hei * scaley);
		}
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);		

		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			
			GLES11.glPushMatrix();				
			GLES11.glTranslatef(x + cx, y + cy, 0);
			GLES11.glRotatef(angle, 0, 0, 1);
		
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			GLES11.glPopMatrix();
			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			
			GLES11.glPushMatrix();				
			GLES11.glTranslatef(x + cx, y + cy, 0);
			GLES11.glRotatef(angle, 0, 0, 1);
		
			GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			GLES11.glPopMatrix();
			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}		
	}	
	
	

	/**
	 * FXG variant of DrawImgSScaleRotate, with the same rx, ry correction and gray passes.
	 */
	public void DrawImgSScaleRotateFXG(ImgStack stack, int num, float x, float y, float cx, float cy, float scale, int angle)
	{
		insertVerticesFXG(stack.mTexture.ver, -cx, -cy, stack.si[num].wid * scale, stack.si[num].hei * scale);
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
			glTranslatef(-stack.si[num].rx * (scale - 1.0f), -stack.si[num].ry * (scale - 1.0f), 0);
				
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();							
		}
			
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
					
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			
			glPushMatrix();				
			glTranslatef(x + cx, y + cy, 0);
			glRotatef(angle, 0, 0, 1);
			glTranslatef(-stack.si[num].rx * (scale - 1.0f), -stack.si[num].ry * (scale - 1.0f), 0);
			
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			glPopMatrix();								
			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}		
	
	/**
	 * FXG variant of the two-factor DrawImgSScale; honors HDirOn and DrawGrayTexture, not the
	 * clip.
	 */
	public void DrawImgSScaleFXG(ImgStack stack, int num, float x, float y, float scalex, float scaley)
	{
		if ( HDirOn )
		{
			insertVerticesFXG(stack.mTexture.ver, x, y, stack.si[num].wid * scalex, -stack.si[num].hei * scaley);
		}
		else
		{
			insertVerticesFXG(stack.mTexture.ver, x, y, stack.si[num].wid * scalex, stack.si[num].hei * scaley);
		}
		
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

		GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		
		GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
		
		glPushMatrix();
		
		if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
		{
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
		}
		
		if ( DrawGrayTexture > 0.0f && stack.LoadGray )
		{	
			if ( DrawGrayTexture < 1.0f )
				glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
			
			GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
			glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			if ( DrawGrayTexture < 1.0f )
				glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		glPopMatrix();		
	}		
	
		/**
		 * FXG variant of the single-scale DrawImgSScale; honors the clip and DrawGrayTexture, not
		 * HDirOn.
		 */
		public void DrawImgSScaleFXG(ImgStack stack, int num, float x, float y, float scale)
		{
			if ( useClip )
			{
				if ( CheckClipStack(stack, num, x, y, stack.si[num].wid * scale, stack.si[num].hei * scale) == false ) return;
			}
			else
			{
				insertVerticesFXG(stack.mTexture.ver, x, y, stack.si[num].wid * scale, stack.si[num].hei * scale);
			
				stack.mTexture.setTextureRegion(stack.si[num].coordpointer);

				GLES11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
				stack.mTexture.resetTex();
				stack.mTexture.setVerticesRegion();
			
				GLES11.glVertexPointer(2, GL10.GL_FLOAT, 0, stack.mTexture.fVerBuffer);	
			}
			
			glPushMatrix();
			
			if ( DrawGrayTexture < 1.0f || stack.LoadGray == false )
			{
				GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.mTexture.ID[0]);
				GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
			}
			
			if ( DrawGrayTexture > 0.0f && stack.LoadGray )
			{
				if ( DrawGrayTexture < 1.0f )
					glColor4f(DrawGrayTexture, DrawGrayTexture, DrawGrayTexture, DrawGrayTexture);
				
				GLES11.glBindTexture(GL10.GL_TEXTURE_2D, stack.GrayTexture.ID[0]);
				GLES11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
				if ( DrawGrayTexture < 1.0f )
					glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
			glPopMatrix();
			}	
}

/*
 * Each frame follows a cycle. SetNewFrame marks every slot as not drawn, each DrawStr clears the
 * mark on the entries it draws, and DeleteNowFrame frees every entry that is still marked.
 * MakeTexture draws text onto a Bitmap with Canvas, one character at a time, and passes the Bitmap
 * to ImageProcess to become a texture. MakeTextTexture uses MakeTexture to build single-line and
 * wrapped text.
 */
package RenveBex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * Caches rendered text as textures in 200 slots, doubled when a frame needs more. A text is
 * reused when string, size, color and wrap width all match. Wrapped text is stored as a chain of
 * consecutive line entries linked by NextText.
 */
public class FontManager
{
	GameMain gMain;
	ImageProcess im;
	
	int TextCount;
	/**
	 * This is the wrap width for the next DrawStr, and 0 means no wrapping. DrawStrWid sets it
	 * only for the length of one call.
	 */
	int FontMaxWid;
	
	final int POS_LEFT = 0;
	final int POS_RIGHT = 10;
	final int POS_CENTER = 20;

	final int MAX_TEXT_COUNT = 200;

	/**
	 * A true value means the entry at the same index has not been drawn since the last
	 * SetNewFrame.
	 */
	boolean TextDrawCheck[];
	
	FontManagerData TextData[];
	FontManagerImage ImageData[];
	
	int FontColor[];
	int FontChangeColor[][] = {
			{0,0,0},{255,255,255},
			{255,0,0},
			{227,150,0},
			{221,247,0},
	};
	int FontSize;
	
	Paint FontPaint;
	
	public FontManager(GameMain gmain)
	{
		gMain = gmain;
		im = gMain.im;
		TextCount = 0;
		FontMaxWid = 0;

		TextDrawCheck = new boolean[MAX_TEXT_COUNT];
		TextData = new FontManagerData[MAX_TEXT_COUNT];
		ImageData = new FontManagerImage[MAX_TEXT_COUNT];
		for(int i = 0 ; i < MAX_TEXT_COUNT ; i++)
		{
			TextData[i] = new FontManagerData();
			ImageData[i] = new FontManagerImage();
			ImageData[i].img = new ImgStack();
		}
		
		FontColor = new int[3];		
		FontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
		SetFontSize(50);
		SetFontColor(0,0,0);
		FontPaint.setTypeface(null);
	}
	public void SetNewFrame()
	{
		// This runs over the whole array, including slots past TextCount, so entries built later
		// in the frame also start out marked.
		for(int i = 0 ; i < TextDrawCheck.length ; i++)
			TextDrawCheck[i] = true;
	}
	public void DeleteNowFrame()
	{
		for(int i = 0 ; i < TextCount ; i++)
		{
			if(TextDrawCheck[i])
			{
				DeleteText(i);
				// DeleteText moves the next entry down into slot i, so the index steps back and
				// that entry is checked as well.
				i--;
			}
			
		}
	}

	/**
	 * This frees the entry's image slot and then shifts every later entry down by one. Each
	 * NextText link that is 0 or more drops by one, so it still points at the same line after the
	 * shift. The drawn flags move along with their entries.
	 */
	public void DeleteText(int num)
	{
		im.DeleteImgStack(ImageData[TextData[num].imgnum].img);
		ImageData[TextData[num].imgnum].img = null;
		ImageData[TextData[num].imgnum].InUse = false;
		for(int i = num;i < TextCount - 1 ; i++)
		{
			TextData[i].Set(TextData[i + 1]);
			if(TextData[i].NextText >= 0)TextData[i].NextText--;
			TextDrawCheck[i] = TextDrawCheck[i + 1];
		}
		// The freed last slot gets color -1 and an empty text, which are values the font setters
		// are not expected to produce.
		TextData[TextCount - 1].Color[0] = -1;
		TextData[TextCount - 1].Color[1] = -1;
		TextData[TextCount - 1].Color[2] = -1;
		TextData[TextCount - 1].Text = "";
		TextCount--;
	}
	public void SetFontColor(int r,int g,int b)
	{
		FontColor[0] = r;
		FontColor[1] = g;
		FontColor[2] = b;
	}
	public void SetFontSize(int size)
	{
		FontPaint.setTextSize((float)size);
		FontSize = size;
	}
	public void DrawStrEdge(String str,float x,float y,int pos)
	{
		// All eight offsets use the same string, size and color, so the first call builds the
		// texture and the other seven find it in the cache.
		DrawStr(str, x - 1, y, pos);
		DrawStr(str, x + 1, y, pos);
		DrawStr(str, x, y - 1, pos);
		DrawStr(str, x, y + 1, pos);
		DrawStr(str, x - 1, y - 1, pos);
		DrawStr(str, x + 1, y - 1, pos);
		DrawStr(str, x + 1, y + 1, pos);
		DrawStr(str, x - 1, y + 1, pos);
	}
	public void DrawStrWid(String str,float x,float y,int wid,int pos)
	{
		FontMaxWid = wid;
		DrawStr(str, x, y, pos);
		FontMaxWid = 0;
	}
	public float DrawStr(String str,float x,float y,int pos)
	{
		float hei = 0;
		// An empty string draws nothing and returns a height of 0.
		if(str.length() <= 0)return hei;
		
		int num = -1;
		for(int i = 0 ; i < TextCount ; i++)
		{
			FontManagerData td = TextData[i];
			// Only entries with isFirst set are tested, so a line that is not marked as first
			// never matches on its own.
			if(td.isFirst)
			{
				if(td.Text.compareTo(str) == 0 &&
					FontSize == td.Size
					&& FontColor[0] == td.Color[0] && FontColor[1] == td.Color[1]
						&& FontColor[2] == td.Color[2]
						&& td.MaxFontWid == FontMaxWid)
				{
					num = i;
					break;
				}
			}
		}
		if(num < 0)
		{
			// A new text is always built at index TextCount. MakeTextTexture depends on this when
			// it links the lines that follow.
			num = TextCount;
			MakeTextTexture(str,FontMaxWid,num);
		}
		
		while(true)
		{
			TextDrawCheck[num] = false;
			switch(pos)
			{
			case POS_LEFT:
				im.DrawImgS(ImageData[TextData[num].imgnum].img, 0, x, y);
				break;
			case POS_CENTER:
				im.DrawImgS(ImageData[TextData[num].imgnum].img, 0, x - ImageData[TextData[num].imgnum].img.si[0].wid / 2, y);
				break;
			case POS_RIGHT:
				im.DrawImgS(ImageData[TextData[num].imgnum].img, 0, x - ImageData[TextData[num].imgnum].img.si[0].wid, y);
				break;
			}
			// The height is added even when pos matches none of the three cases. Example: two
			// lines of height 32 return 64, and the second line is drawn at y + 32.
			hei += ImageData[TextData[num].imgnum].img.si[0].hei;
			if(TextData[num].NextText < 0)break;
			y += ImageData[TextData[num].imgnum].img.si[0].hei;
			num = TextData[num].NextText;
		}
		return hei;
	}
	public void MakeTextTexture(String str,int wid,int TextNum)
	{
		float fontwid = GetStrWidth(str);
		// A wid of 0 or less, or text that fits within wid, gives a single unchained texture.
		if(wid <= 0 || fontwid <= wid)
		{
			MakeTexture(str,str,fontwid,TextNum);
			return;
		}
		
		// Split into chained line textures that fit within wid
		fontwid = 0;
		int LastSx = 0;
		int i;
		for(i = 0 ; i < str.length() ; i++)
		{
			// A break happens when adding character i would push the running line width past wid.
			// fontwid holds the width of the characters from LastSx up to i - 1.
			if(fontwid + GetFontWidth(str.substring(i,i + 1)) > wid)
			{
				if(str.charAt(i) >= 'A' && str.charAt(i) <= 'Z' || str.charAt(i) >= 'a' && str.charAt(i) <= 'z')
				{
					// When the letter that overflows comes after two more letters, the line is cut
					// before i - 1 and a "-" is added. Then i is stepped back so that i - 1 starts
					// the next line.
					if(str.charAt(i-2) >= 'A' && str.charAt(i-2) <= 'Z' || str.charAt(i-2) >= 'a' && str.charAt(i-2) <= 'z')
					{
						if(str.charAt(i-1) >= 'A' && str.charAt(i-1) <= 'Z' || str.charAt(i-1) >= 'a' && str.charAt(i-1) <= 'z')
						{
							if(LastSx > 0)
								TextData[TextNum].isFirst = false;
							MakeTexture(str.substring(LastSx,i - 1) + "-",str,fontwid,TextNum);
							TextData[TextNum].NextText = TextNum + 1;
							LastSx = i - 1;
							i--;
							fontwid = 0;
							// MakeTexture has just raised TextCount, so the new TextNum equals the
							// old TextNum + 1, which is the value stored in NextText.
							TextNum = TextCount;
						}
						else
						{
							if(LastSx > 0)
								TextData[TextNum].isFirst = false;
							MakeTexture(str.substring(LastSx,LastSx + i - LastSx),str,fontwid,TextNum);
							TextData[TextNum].NextText = TextNum + 1;
							LastSx = i;
							fontwid = 0;
							TextNum = TextCount;
						}
					}
					else if(str.charAt(i-1) >= 'A' && str.charAt(i-1) <= 'Z' || str.charAt(i-1) >= 'a' && str.charAt(i-1) <= 'z')
					{
						if(LastSx > 0)
							TextData[TextNum].isFirst = false;

						MakeTexture(str.substring(LastSx,i - 1) + " ",str,fontwid,TextNum);
						i--;
						TextData[TextNum].NextText = TextNum + 1;
						LastSx = i;
						fontwid = 0;
						TextNum = TextCount;
					}
					else
					{
						if(LastSx > 0)
							TextData[TextNum].isFirst = false;
						MakeTexture(str.substring(LastSx,i),str,fontwid,TextNum);
						TextData[TextNum].NextText = TextNum + 1;
						LastSx = i;
						fontwid = 0;
						TextNum = TextCount;
					}
				}
				else
				{
					if(LastSx > 0)
						TextData[TextNum].isFirst = false;
					MakeTexture(str.substring(LastSx,LastSx + i - LastSx),str,fontwid,TextNum);
					TextData[TextNum].NextText = TextNum + 1;
					LastSx = i;
					TextNum = TextCount;
					fontwid = 0;
				}
			}
			fontwid += GetFontWidth(str.substring(i,i + 1));
		}
		// After the loop, i equals str.length(), so this takes the remaining text. The line is
		// then marked as the end of the chain with NextText = -1.
		MakeTexture(str.substring(LastSx,LastSx + i - LastSx),str,fontwid,TextNum);
		TextData[TextNum].isFirst = false;
		TextData[TextNum].NextText = -1;
	}
	/**
	 * realstr is the full text, which is stored as the cache key, while str is the part drawn on
	 * this texture. strwid sets the used width of the texture.
	 */
	private void MakeTexture(String str,String realstr,float strwid,int TextNum)
	{
		int wid = (int)Math.ceil(strwid);
		int hei;
		
		float x = 0;
		float y;
		
		int i;
		Rect bounds = new Rect();
		
		FontPaint.getTextBounds(str, 0, str.length(), bounds);
		// bounds.top is negative above the baseline. When bottom is positive, the descent is added
		// to the ascent, and an ascent below 7 is raised to 20. Example: top -30 and bottom 8 give
		// hei 38.
		if(bounds.bottom > 0)
		{
			if(Math.abs(bounds.top) < 7)
				bounds.top = 20;
			hei = Math.abs(bounds.top) + Math.abs(bounds.bottom);
		}
		else
		{
			hei = Math.abs(bounds.top) - Math.abs(bounds.bottom);
		}
		
		int texturewid = gMain.util.GetPowerOf2(wid);
		int texturehei = gMain.util.GetPowerOf2(hei);
		
		Bitmap tempBitmap = Bitmap.createBitmap(texturewid, texturehei , Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		
		FontPaint.setColor(Color.rgb( FontColor[0], FontColor[1], FontColor[2]));
		
		// The baseline is placed at y = -top, so the tops of the glyphs line up with row 0 of the
		// bitmap.
		y = -bounds.top;
		if(y < 7)y = 20;
		
		TextData[TextNum].Color[0] = FontColor[0];
		TextData[TextNum].Color[1] = FontColor[1];
		TextData[TextNum].Color[2] = FontColor[2];
		
		for(i = 0 ; i < str.length() ; i++)
		{
			tempCanvas.drawText(str.substring(i,i + 1) , x, y, FontPaint);
			// Each character advances by its own measured width, the same per-character sum that
			// GetStrWidth and the wrap loop use.
			x += GetFontWidth(str.substring(i,i + 1));
		}
		
		TextData[TextNum].isFirst = true;
		TextData[TextNum].NextText = -1;

		TextData[TextNum].Text = realstr;
		TextData[TextNum].Size = FontSize;
		TextData[TextNum].MaxFontWid = FontMaxWid;
		
		int imgnum = GetImageNum();
		if(imgnum < 0)System.err.println("??????????????????????");
		TextData[TextNum].imgnum = imgnum;
		
		ImageData[TextData[TextNum].imgnum].img = new ImgStack();
		ImageData[TextData[TextNum].imgnum].img.count = 1;
		ImageData[TextData[TextNum].imgnum].img.MakeStackImage();
		ImageData[TextData[TextNum].imgnum].img.width = texturewid;
		ImageData[TextData[TextNum].imgnum].img.height = texturehei;
		ImageData[TextData[TextNum].imgnum].img.si[0].wid = wid;
		ImageData[TextData[TextNum].imgnum].img.si[0].hei = hei;
		
		ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[0] = 
			ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[4] = 0;
		ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[1] =
			ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[3] = 0;
		// The corners in pairs are (0,0), (u,0), (0,v) and (u,v), where u = wid / texturewid. This
		// samples only the part of the texture that holds text. Example: 100 / 128 gives 0.78125.
		ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[2] =
			ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[6] =
			(float)ImageData[TextData[TextNum].imgnum].img.si[0].wid / (float)ImageData[TextData[TextNum].imgnum].img.width;
		ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[5] =
			ImageData[TextData[TextNum].imgnum].img.si[0].coordpointer[7] =
			(float)ImageData[TextData[TextNum].imgnum].img.si[0].hei / (float)ImageData[TextData[TextNum].imgnum].img.height;

		ImageData[TextData[TextNum].imgnum].img.mTexture = new Texture();
		im.CreateTextureFromBitmap(ImageData[TextData[TextNum].imgnum].img.mTexture, tempBitmap);
		
		ImageData[TextData[TextNum].imgnum].InUse = true;
		
		// The Bitmap is recycled right after CreateTextureFromBitmap returns, so that call must be
		// done with it by then.
		tempBitmap.recycle();
		TextCount++;
		// Each entry holds one image, so both fill up together. A wrapped text's next line goes
		// at TextCount, so slots double once the last one is taken.
		if(TextCount == TextData.length)
		{
			TextDrawCheck = Arrays.copyOf(TextDrawCheck, TextCount * 2);
			TextData = Arrays.copyOf(TextData, TextCount * 2);
			ImageData = Arrays.copyOf(ImageData, TextCount * 2);
			for(int j = TextCount ; j < TextData.length ; j++)
			{
				TextData[j] = new FontManagerData();
				ImageData[j] = new FontManagerImage();
			}
		}
	}
	/**
	 * Returns the first slot not in use, or -1 when all are in use.
	 */
	public int GetImageNum()
	{
		for(int i = 0 ; i < ImageData.length ; i++)
			if(ImageData[i].InUse == false)return i;
		return -1;
	}
	/**
	 * The width is the sum of each character's width, rounded up, which matches how MakeTexture
	 * draws one character at a time.
	 */
	public int GetStrWidth(String str)
	{
		float wid = 0;
		for(int i = 0 ; i < str.length() ; i++)
		{
			wid += GetFontWidth(str.substring(i,i + 1));
		}
		return (int)Math.ceil(wid);
	}
	public float GetFontWidth(String str)
	{
		return FontPaint.measureText(str);
	}
}

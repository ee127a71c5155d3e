/*
 * One cached text line. Text, Size, Color and MaxFontWid form the lookup key, imgnum picks its
 * image slot, and NextText links to the next line, with -1 ending the chain.
 */
package RenveBex;

public class FontManagerData {
	boolean isFirst;
	String Text;
	int imgnum;
	int Color[] = new int[3];
	int Size;
	int NextText;
	int MaxFontWid;
	public void Set(FontManagerData fd)
	{
		isFirst = fd.isFirst;
		Text = new String(String.valueOf(fd.Text));
		imgnum = fd.imgnum;
		Color[0] = fd.Color[0];
		Color[1] = fd.Color[1];
		Color[2] = fd.Color[2];
		Size = fd.Size;
		NextText = fd.NextText;
		MaxFontWid = fd.MaxFontWid;
	}
}

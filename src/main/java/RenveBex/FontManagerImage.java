/*
 * An image slot for cached text. InUse marks it as taken by an entry.
 */
package RenveBex;

public class FontManagerImage {
	boolean InUse;
	ImgStack img;
	public FontManagerImage()
	{
		InUse = false;
	}
}

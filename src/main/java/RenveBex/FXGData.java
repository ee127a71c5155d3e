/*
 * Holds imgcount, which must be set before FXGImageDataSet fills id.
 */
package RenveBex;

public class FXGData {
	int imgcount;
	FXGImageData[] id;
	public void FXGImageDataSet()
	{
		id = new FXGImageData[imgcount];
		for(int i=0;i<id.length;i++)
		{
			id[i] = new FXGImageData();
		}
	}
}

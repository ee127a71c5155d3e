package RenveBex;

//画像のスタック

public class StackImage 
{
	//頂点バッファ   (offset、texcoord[x,y,x,y・・・][pl])
	float  []coordpointer = new float[8];
	//当たり判定用データ (連動)
	int	colsiz = 0;
	int	ry=0,rx=0,cy=0,cx=0,hei=0,wid=0;
	byte collision[];

	public void Delete()
	{
		coordpointer=null;
		collision=null;
	}

	public void MakeCollision()
	{

		// 当たり判定用データ
		// Replaces any previous data with colsiz zeroed bytes, so colsiz must be set and
		// non-negative first.
		collision = new byte[colsiz];	
	}
}

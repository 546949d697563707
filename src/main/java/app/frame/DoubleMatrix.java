/*
 * Square grid of zero-filled doubles, with scale factors starting at 1.
 */
package app.frame;

public class DoubleMatrix {
	
	public double scaleX=1,scaleY=1;
	public double[][] values;
	public DoubleMatrix(int size){
		values=new double[size][size];
	}

}

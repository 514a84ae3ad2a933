/**
 * Holds one place-value column: its x position, the unit counts in the top and middle areas, and,
 * for manual carrying, the column total (sumInTop), the lowest allowed top (shouldStayBehind) and
 * whether a carried unit was moved up. The setters do no range checks.
 */
public class Column {

	private int x, top, middle, sumInTop, shouldStayBehind;

	private boolean movedUp; // a unit was moved up from the bottom for the carry
	
	public Column(int x, int top, int middle) {
		this.x = x;
		this.top = top;
		this.middle = middle;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public int getX() {
		return x;
	}

	public void setTop(int top) {
		this.top = top;
	}
	
	public int getTop() {
		return top;
	}
	
	public void setMiddle(int middle) {
		this.middle = middle;
	}
	
	public int getMiddle() {
		return middle;
	}
	
	public int getSumInTop() {
		return sumInTop;
	}
	
	public void setSumInTop(int i) {
		sumInTop = i;
	}
	
	public int getShouldStayBehind() {
		return shouldStayBehind;
	}
	
	public void setShouldStayBehind(int i) {
		shouldStayBehind = i;
	}

	public boolean isMovedUp() {
		return movedUp;
	}

	public void setMovedUp(boolean movedUp) {
		this.movedUp = movedUp;
	}

	/**
	 * Only the top count is shown.
	 */
	public String toString() {
		return top+"";
	}
}

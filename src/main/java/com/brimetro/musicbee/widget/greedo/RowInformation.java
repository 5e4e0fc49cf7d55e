/*
 * One row's layout result: height, item count and the first item's position. Size calculators
 * append one per row, and the item decoration uses position to find each row's leading tile.
 */
package com.brimetro.musicbee.widget.greedo;

public class RowInformation {
    public int rowHeight;
    public int countForRow;
    //每一行第一个元素下标
    public int position;
    public RowInformation(int rowHeight, int countForRow, int position) {
        this.rowHeight = rowHeight;
        this.countForRow = countForRow;
        this.position = position;
    }

    @Override
    public String toString() {
        return "FirstChildPositionForRow{" +
                "rowHeight=" + rowHeight +
                ", countForRow=" + countForRow +
                ", position=" + position +
                '}';
    }
}

/*
 * Read-only three-column table model whose rows live in a private list of Object arrays; addRow
 * appends and redraws all views, and getValueAt and setValueAt index straight into the stored
 * arrays.
 */
package com.ixvavex.ipspoofer.frame;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

public class NetCardTableModel extends DefaultTableModel {
	private ArrayList<Object[]> mydatas = new ArrayList<Object[]>();
	/**
	 * Headers in column order; getColumnCount is derived from this length, so each row array needs
	 * at least three elements, e.g. {alias, card name, card index}.
	 */
	private String[] columnNames=new String[]{"别名","网卡名","网卡序号"};

	@Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        int columnCount = getColumnCount();
        if (column > columnCount)
        {
            return null;
        }
        Object[] l_rowDatas = mydatas.get(row);
        if (l_rowDatas == null) return null;
        return l_rowDatas[column];
    }

    @Override
    public int getRowCount() {
        if (mydatas == null) return 0;
        return mydatas.size();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        int columnCount = getColumnCount();
        Object[] l_rowDatas = mydatas.get(row);
        if (l_rowDatas == null) return;
        if (column >= 0 && column <= columnCount)
        {
            l_rowDatas[column] = aValue;
        }
    }

    @Override
    public void addRow(Object[] rowData) {
        if (rowData == null) return;
        // No copy is made, so later edits to the caller's array show up in the table.
        mydatas.add(rowData);
        fireTableDataChanged();
    }

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}

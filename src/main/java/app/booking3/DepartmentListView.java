package app.booking3;

import java.util.ArrayList;

/**
 * Told of the departments loaded for the chosen hospital.
 */
public interface DepartmentListView {
	
	void showDepartments(ArrayList departments);
}

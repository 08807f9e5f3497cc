package com.talnoro.ghTester.cm.tfs.ota;

import com.talnoro.cm.tfs.nls.GHMessages;
import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.clients.workitem.WorkItem;
import com.microsoft.tfs.core.clients.workitem.project.Project;
import com.microsoft.tfs.core.clients.workitem.wittype.WorkItemType;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A TFSConnection encapsulates a connection to a TFS team project
 * collection and creates Bug work items in it.
 */
public class TFSConnection
{

	private static final Logger logger = Logger.getLogger(TFSConnection.class.getName());
	

	private static final String CREATE_ISSUE = "qc.createIssue";

	private final String baseURL;
	private final String username;
	private final String password;
	private String domain;
	private String project;
	
	
	

	/**
	 * Leaves domain and project null. The project lookup in internalExecute and test then uses a
	 * null name.
	 */
	public TFSConnection(String baseURL, String username, String password) {
		this.baseURL = baseURL;
		this.username = username;
		this.password = password;
	}
	
	public TFSConnection(String baseURL, String username, String password, String domain, String project) {
		this.baseURL = baseURL;
		this.username = username;
		this.password = password;
		this.domain = domain;
		this.project = project;
	}

	
	/**
	 * Returns the same instance it was given, its key set to the saved work item's id.
	 */
	public Defect createDefect(Defect issue) throws Exception {

		execute(CREATE_ISSUE, issue);
		
		return issue;
	}
	

	private void execute(String method, Defect params) throws Exception {

		internalExecute(method, params);
	}

	/**
	 * Creates a new Bug work item in the configured project from the given
	 * defect and saves it.
	 * 
	 * @param method
	 *            the name of the operation (not used)
	 * @param params
	 *            the defect to create
	 * @throws RuntimeException
	 *             wrapping any problem that occurs whilst creating the work item
	 */
	private void internalExecute(String method, Defect params)
	{


		TFSTeamProjectCollection tpc = null;
		try
		{
			// Opens a new collection connection on every call, closed again at the end; nothing is
			// reused between calls.
			tpc = new TFSTeamProjectCollection(baseURL, username, domain, password);

			Project tfsProject = tpc.getWorkItemClient().getProjects().get(this.project);

			// The work item type is looked up by the fixed name "Bug"; test() checks the same
			// name.
			WorkItemType bugWorkItemType = tfsProject.getWorkItemTypes().get("Bug");

			WorkItem newWorkItem = tfsProject.getWorkItemClient().newWorkItem(bugWorkItemType);
			newWorkItem.setTitle(params.getSummary());
			// Area path is the fixed value "Area", and the item is assigned to the connecting user
			// rather than to the defect's assignedTo.
			newWorkItem.getFields().getField("System.AreaPath").setValue("Area");
			newWorkItem.getFields().getField("System.AssignedTo").setValue(this.username);
			newWorkItem.getFields().getField("System.Description").setValue(params.getDescription());
			newWorkItem.getFields().getField("System.History").setValue(MessageFormat.format(GHMessages.TFSConnection_createdByRIT , this.username));
			newWorkItem.getFields().getField("Priority").setValue(params.getPriority());
			newWorkItem.getFields().getField("Severity").setValue(params.getSeverity());
			// The description is written both here and to System.Description.
			newWorkItem.getFields().getField("Repro Steps").setValue(params.getDescription());
			newWorkItem.save();
			params.setDefectId(newWorkItem.getID());
	
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, "QC Exception occured", e);
			
			// Any failure, including a missing project or field surfacing as an exception, is
			// logged and rethrown unchecked. Callers of createDefect therefore see a
			// RuntimeException.
			throw new RuntimeException(e);
		}
		finally
		{
			if (tpc != null) {
				tpc.close();
			}
		}
		
	}

	/**
	 * Throws with a formatted message when the project or the Bug type cannot be found, and
	 * otherwise returns true. Exceptions from opening the connection are not caught here.
	 */
	public boolean test()
	{	
		
		TFSTeamProjectCollection tpc = new TFSTeamProjectCollection(baseURL, username, domain, password);
		try
		{
		
			Project tfsProject = tpc.getWorkItemClient().getProjects().get(this.project);
	
			if(tfsProject == null) {
			
				throw new RuntimeException(MessageFormat.format(GHMessages.TFSConnection_projectNotFoundException, project, baseURL));
			}
		
			WorkItemType bugWorkItemType = tfsProject.getWorkItemTypes().get("Bug");
	
			if(bugWorkItemType == null) {
			
				throw new RuntimeException(MessageFormat.format(GHMessages.TFSConnection_bugWorktypeNotFound, project)); 
			
			}
		
			if(bugWorkItemType != null) {
			
				return true;
			}
			
			return false;
		}
		finally
		{
			tpc.close();
		}
	}

	

}

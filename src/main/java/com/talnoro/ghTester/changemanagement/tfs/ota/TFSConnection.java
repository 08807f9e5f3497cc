/*
 * Creates a Bug work item in a Team Foundation Server project from a Defect, and checks that the
 * set project and its Bug type exist. createDefect passes through execute to internalExecute. That
 * method opens a TFSTeamProjectCollection from the stored URL, credentials and domain, copies the
 * Defect fields into a new work item, saves it and writes the new id back into the same Defect.
 * Each call opens and closes its own collection, so no connection is shared between calls. Only
 * the five-argument constructor sets domain and project.
 */
package com.talnoro.ghTester.changemanagement.tfs.ota;

import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.clients.workitem.WorkItem;
import com.microsoft.tfs.core.clients.workitem.project.Project;
import com.microsoft.tfs.core.clients.workitem.wittype.WorkItemType;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TFSConnection {

	private static final Logger logger = Logger.getLogger(TFSConnection.class.getName());

	private static final String CREATE_ISSUE = "qc.createIssue";

	private final String baseURL;
	private final String username;
	private final String password;
	private String domain;
	private String project;

	/**
	 * Leaves domain and project null; both are still passed on to the collection constructor and
	 * the project lookup.
	 */
	public TFSConnection(final String baseURL, final String username, final String password) {
		this.baseURL = baseURL;
		this.username = username;
		this.password = password;
	}

	
	public TFSConnection(final String baseURL, final String username, final String password, final String domain, final String project) {
		this.baseURL = baseURL;
		this.username = username;
		this.password = password;
		this.domain = domain;
		this.project = project;
	}

	/**
	 * Returns the same instance it was given, its key set to the saved work item's id.
	 */
	public Defect createDefect(final Defect issue) throws Exception {
		execute(CREATE_ISSUE, issue);
		return issue;
	}

	private void execute(final String method, final Defect params) throws Exception {
		internalExecute(method, params);
	}

	/**
	 * Any exception from connecting, looking up, filling fields or saving is logged and rethrown
	 * wrapped in RuntimeException. In that case setDefectId is never reached and the Defect key
	 * keeps its old value.
	 */
	private void internalExecute(final String method, final Defect params) {

		TFSTeamProjectCollection tpc = null;
		try {
			// create a project collection
			tpc = new TFSTeamProjectCollection(baseURL, username, domain, password);

			// get a reference to a team project

			Project tfsProject = tpc.getWorkItemClient().getProjects().get(project);

			// get references to specific work item types

			WorkItemType bugWorkItemType = tfsProject.getWorkItemTypes().get("Bug");
			
			// create a new work item

			WorkItem newWorkItem = tfsProject.getWorkItemClient().newWorkItem(bugWorkItemType);

			// Add required fields.

			newWorkItem.setTitle(params.getSummary());
			// The area path is always the fixed "Area", and the assignee is the connecting
			// username, whatever the Defect holds.
			newWorkItem.getFields().getField("System.AreaPath").setValue("Area");
			newWorkItem.getFields().getField("System.AssignedTo").setValue(username);
			// The defect description fills both System.Description and Repro Steps.
			newWorkItem.getFields().getField("System.Description").setValue(params.getDescription());
			newWorkItem.getFields().getField("System.History").setValue("<p>" + "Created by IBM Rational Integration Tester on behalf of " +  username + " </p>");
			// Priority and Severity are copied as the strings set on the Defect, and are null if
			// never set.
			newWorkItem.getFields().getField("Priority").setValue(params.getPriority());
			newWorkItem.getFields().getField("Severity").setValue(params.getSeverity());
			newWorkItem.getFields().getField("Repro Steps").setValue(params.getDescription());
			// Saving comes before getID, so the id written into the Defect is the one the server
			// gave on save.
			newWorkItem.save();
			params.setDefectId(newWorkItem.getID());
		}
		catch (final Exception e) {
			logger.log(Level.SEVERE, "QC Exception occured", e);
			throw new RuntimeException(e);
		}
		finally {
			// tpc is null only when the collection constructor itself threw, so there is nothing
			// to close then.
			if (tpc != null) {
				tpc.close();
			}
		}
	}

	/**
	 * Returns true when the project and its Bug work item type are both found. If either is
	 * missing, it throws a RuntimeException naming it.
	 */
	public boolean test() {
		
		// Built outside the try, so if the constructor throws, the finally block is not reached
		// and there is no null collection to close.
		TFSTeamProjectCollection tpc = new TFSTeamProjectCollection(baseURL, username, domain, password);
		try {

			// get a reference to a team project

			Project tfsProject = tpc.getWorkItemClient().getProjects().get(project);
		
			if (tfsProject == null) {
			  throw new RuntimeException("Project "+project+" not found in project collection "+baseURL);
			}
		
			WorkItemType bugWorkItemType = tfsProject.getWorkItemTypes().get("Bug");
		
			if (bugWorkItemType == null) {
				  throw new RuntimeException("Bug worktype not found in project "+project);
				}
		 
			if( bugWorkItemType != null){
				return true;
			}
			else{
				return false;
			}
		}
		finally {
			tpc.close();
		}
	}
		
}

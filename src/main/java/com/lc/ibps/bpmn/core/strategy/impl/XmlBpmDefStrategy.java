/*
 * Converts a process definition between its XML transport form and a BpmDefinePo object graph, and
 * is registered as the Spring service xmlBpmDefStrategy. parse unmarshals the text with JAXB into
 * a Bpmdef. A chain of analyze methods then checks required fields and copies five sections into
 * new persistence objects: the basic attributes, the Base64-decoded definition and BPMN XML,
 * reminders with their supervision settings and users, triggered flows with their parameters, and
 * authorization entries. load runs the reverse path: it builds a dom4j document under a
 * tns-prefixed root, appends the same five sections in the same order, then serializes it.
 * Scripts, cron expressions and message bodies are Base64-encoded inside CDATA on the way out and
 * decoded on the way in, and the class keeps no mutable state between calls.
 */
package com.lc.ibps.bpmn.core.strategy.impl;

import com.lc.ibps.base.bo.constants.DataFormat;
import com.lc.ibps.base.core.encrypt.Base64;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.Dom4jUtil;
import com.lc.ibps.base.core.util.JAXBUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.core.bpmdef.Auth;
import com.lc.ibps.bpmn.core.bpmdef.Authdef;
import com.lc.ibps.bpmn.core.bpmdef.Authdefs;
import com.lc.ibps.bpmn.core.bpmdef.Auths;
import com.lc.ibps.bpmn.core.bpmdef.Bpmdef;
import com.lc.ibps.bpmn.core.bpmdef.Bpmdefxml;
import com.lc.ibps.bpmn.core.bpmdef.ObjectFactory;
import com.lc.ibps.bpmn.core.bpmdef.Reminder;
import com.lc.ibps.bpmn.core.bpmdef.Reminders;
import com.lc.ibps.bpmn.core.bpmdef.Rightdef;
import com.lc.ibps.bpmn.core.bpmdef.Rightdefs;
import com.lc.ibps.bpmn.core.bpmdef.Supervise;
import com.lc.ibps.bpmn.core.bpmdef.SuperviseUser;
import com.lc.ibps.bpmn.core.bpmdef.SuperviseUsers;
import com.lc.ibps.bpmn.core.bpmdef.TrigerFlow;
import com.lc.ibps.bpmn.core.bpmdef.TrigerFlows;
import com.lc.ibps.bpmn.core.bpmdef.TrigerParam;
import com.lc.ibps.bpmn.core.bpmdef.TrigerParams;
import com.lc.ibps.bpmn.core.strategy.BpmDefStrategy;
import com.lc.ibps.bpmn.persistence.entity.BpmAuthDefPo;
import com.lc.ibps.bpmn.persistence.entity.BpmAuthPo;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmDefineXmlPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSupervisePo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseUserPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerParamPo;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.springframework.stereotype.Service;

/**
 * <pre> 
 * 描述：流程定义XML数据解析
 * </pre>
 *
 */
@Service("xmlBpmDefStrategy")
public class XmlBpmDefStrategy implements  BpmDefStrategy{
	
	
	private static final String TNS_XML = "http://www.bpmhome.cn/ibps-bpm-def"; //targetNamespace的值
	/**
	 * Namespace bound to the xsi prefix on the root element, so that the schemaLocation attribute
	 * written by load is a qualified attribute.
	 */
	private static final String XSI_XML = "http://www.w3.org/2001/XMLSchema-instance";
	/**
	 * Value of xsi:schemaLocation, which is a namespace name followed by a space and a schema
	 * location; without the separating space the attribute would not form a valid namespace and
	 * location pair.
	 */
	private static final String SCHEMALOCATION_XML = "http://www.bpmhome.cn/ibps-bpm-def "+"../xsd/ibps-bpm-def.xsd";
	
	
	/**
	 * Reports XML as the format this strategy handles, for both the text parse accepts and the
	 * text load produces.
	 */
	@Override
	public DataFormat getDataFormat() {
		return DataFormat.XML;
	}

	/**
	 * Turns an XML definition into a BpmDefinePo. Every parsing failure and every validation
	 * failure in the analyze methods surfaces as a RuntimeException, so no partially built object
	 * is ever returned.
	 */
	@Override
	public BpmDefinePo parse(String xml) {
		Bpmdef bpmdef=null;
		try{
			// ObjectFactory supplies the JAXB context, and the result is the root element wrapper,
			// hence the unchecked cast; because the cast sits inside the try, a document whose
			// root is some other type also ends up in the catch below.
			@SuppressWarnings("unchecked")
			JAXBElement<Bpmdef> jaxbElement = (JAXBElement<Bpmdef>)JAXBUtil.unmarshall(xml, ObjectFactory.class);
			bpmdef = jaxbElement.getValue();
		}catch (Exception e) {
			throw new RuntimeException("解析流程定义的xml出错！！！",e);
		}
		
		// Unmarshalling can succeed while the wrapper holds no value, for example when the
		// expected bpmdef root tag is absent; that case is rejected here rather than passed on as
		// null.
		if(BeanUtils.isEmpty(bpmdef)){
			throw new RuntimeException("解析流程定义的xml出错，没有找到<tns:bpmdef>标签！！！");
		}
		return analyzeBpmDef(bpmdef);
	}

	/**
	 * 分析流程定义对象
	 * @param bpmdef
	 */
	private BpmDefinePo analyzeBpmDef(Bpmdef bpmdef){
		// Returns null for an empty input instead of building a Po with no fields.
		if(BeanUtils.isEmpty(bpmdef)){
			return null;
		}
		// The steps run in a fixed order: analyzeDef validates id, key and name first, so a bad
		// header fails before any nested section is parsed. analyzeDefXml is also mandatory and
		// throws, while reminders, trigger flows and auths are optional and only set their lists
		// when the XML carries entries.
		BpmDefinePo bpmDefPo = new BpmDefinePo();
		//分析一般属性（非对象类型）
		analyzeDef(bpmDefPo, bpmdef);
		//分析XML属性
		analyzeDefXml(bpmDefPo, bpmdef);
		//分析催办
		analyzeReminder(bpmDefPo, bpmdef);
		//分析触发流程
		analyzeTrigerFlow(bpmDefPo, bpmdef);
		//分析三员
		analyzeAuth(bpmDefPo, bpmdef);
		return bpmDefPo;
	}

	
	/**
	 * 分析一般属性（非对象类型）
	 * @param bpmDefPo
	 * @param bpmdef
	 */
	private void analyzeDef(BpmDefinePo bpmDefPo,Bpmdef bpmdef){
		// Only these three attributes are mandatory; any one being empty aborts the whole parse.
		if(BeanUtils.isEmpty(bpmdef.getDefId())){
			throw new RuntimeException("流程定义ID为空！");
		}
		if(BeanUtils.isEmpty(bpmdef.getDefKey())){
			throw new RuntimeException("流程定义Key为空！");
		}	
		if(BeanUtils.isEmpty(bpmdef.getName())){
			throw new RuntimeException("流程定义名称为空！");
		}
		
		// The remaining attributes are copied unchanged and may be null, because they are not
		// validated.
		bpmDefPo.setDefId(bpmdef.getDefId());
		bpmDefPo.setName(bpmdef.getName());
		bpmDefPo.setDefKey(bpmdef.getDefKey());
		bpmDefPo.setDesc(bpmdef.getDesc());
		bpmDefPo.setTypeId(bpmdef.getTypeId());
		bpmDefPo.setStatus(bpmdef.getStatus());
		bpmDefPo.setTestStatus(bpmdef.getTestStatus());
		bpmDefPo.setBpmnDefId(bpmdef.getBpmnDefId());
		bpmDefPo.setBpmnDeployId(bpmdef.getBpmnDeployId());
		bpmDefPo.setVersion(bpmdef.getVersion());
		bpmDefPo.setMainDefId(bpmdef.getMainDefId());
		bpmDefPo.setIsMain(bpmdef.getIsMain());
		bpmDefPo.setReason(bpmdef.getReason());
	}
	
	
	/**
	 * 分析流程定义xml
	 * @param bpmDefPo
	 * @param bpmdef
	 */
	private void analyzeDefXml(BpmDefinePo bpmDefPo,Bpmdef bpmdef) {
		// The definition XML section is required; a missing wrapper or a missing defxml or bpmnxml
		// value throws, since a definition without its model cannot be used.
		Bpmdefxml bpmdefxml = bpmdef.getBpmdefxml();
		if(BeanUtils.isEmpty(bpmdefxml)){
			throw new RuntimeException("流程定义xml对象为空！");
		}
		if(BeanUtils.isEmpty(bpmdefxml.getDefxml())){
			throw new RuntimeException("流程定义defxml为空！");
		}
		if(BeanUtils.isEmpty(bpmdefxml.getBpmnxml())){
			throw new RuntimeException("流程定义bpmnxml为空！");
		}
		
		BpmDefineXmlPo bpmDefXmlPo = new BpmDefineXmlPo();
		try{
			// Both payloads travel Base64-encoded, as load writes them with encodeBase64, and are
			// decoded here as UTF-8 text; the checked encoding exception is wrapped so that parse
			// can stay free of checked exceptions.
			bpmDefXmlPo.setDefXml(Base64.decodeBase64(bpmdefxml.getDefxml(), "UTF-8"));
			bpmDefXmlPo.setBpmnXml(Base64.decodeBase64(bpmdefxml.getBpmnxml(), "UTF-8"));
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		// The decoded pair is held in its own BpmDefineXmlPo that hangs off the definition rather
		// than in fields of the definition itself.
		bpmDefPo.setBpmDefineXmlPo(bpmDefXmlPo);
	}
	
	
	
	/**
	 * 分析催办策略
	 * @param bpmDefPo
	 * @param bpmdef
	 */
	private void analyzeReminder(BpmDefinePo bpmDefPo,Bpmdef bpmdef) {
		Reminders reminders = bpmdef.getReminders();
		// With no reminders wrapper, or a wrapper without entries, setReminders is never called,
		// so the Po keeps whatever value a new BpmDefinePo starts with.
		if(BeanUtils.isEmpty(reminders)){
			return;
		}
		if(BeanUtils.isEmpty(reminders.getReminder())){
			return;
		}
		
		List<Reminder> rems = reminders.getReminder();
		List<BpmTaskReminderPo> btrems = new ArrayList<BpmTaskReminderPo>();
		BpmTaskReminderPo btrem = null;
		
		for (Reminder rem : rems) {
			// Each reminder needs an id and a name; the first invalid entry aborts the whole
			// parse, so reminders before it are discarded too.
			if(BeanUtils.isEmpty(rem.getId())){
				throw new RuntimeException("流程定义催办ID为空！");
			}
			if(BeanUtils.isEmpty(rem.getName())){
				throw new RuntimeException("流程定义催办Name为空！");
			}
			
			btrem = new BpmTaskReminderPo();
			btrem.setId(rem.getId());
			btrem.setName(rem.getName());
			btrem.setProcDefId(rem.getProcDefId());
			btrem.setNodeId(rem.getNodeId());
			btrem.setRelNodeId(rem.getRelNodeId());
			btrem.setRelNodeEvent(rem.getRelNodeEvent());
			btrem.setRelTimeType(rem.getRelTimeType());
			
			try{
				// The cron expression and call script are Base64-decoded. load encodes an empty
				// string in place of null, so XML written by load always carries these elements.
				btrem.setCronExpression(Base64.decodeBase64(rem.getCronExpression(),"UTF-8"));
				btrem.setCallScript(Base64.decodeBase64(rem.getCallScript(),"UTF-8"));
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			
			// Scheduling and due-action values are copied as they are, with no conversion or range
			// check.
			btrem.setStartTime(rem.getStartTime());
			btrem.setInterval(rem.getInterval());
			btrem.setSendTimes(rem.getSendTimes());
			btrem.setDueTime(rem.getDueTime());
			btrem.setDueAction(rem.getDueAction());
			btrem.setMsgTypeHtml(rem.getMsgTypeHtml());
			
			try{
				// The HTML body and the plain-text body are decoded in separate try blocks, but
				// each failure is wrapped the same way.
				btrem.setHtml(Base64.decodeBase64(rem.getHtml(),"UTF-8"));
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			
			btrem.setMsgTypePt(rem.getMsgTypePt());
			try{
				btrem.setPlainText(Base64.decodeBase64(rem.getPlainText(),"UTF-8"));
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			
			// The reminder is added before its supervise is parsed. The list holds the same
			// reference, so the supervise set by analyzeSupervise still shows up in the stored
			// reminder.
			btrems.add(btrem);
			
			//分析督办
			analyzeSupervise(btrem, rem);
		}
		
		//把Po设置给主Po对象
		bpmDefPo.setReminders(btrems);
	}
	
	/**
	 * 分析督办策略
	 * @param btrem
	 * @param rem
	 */
	private void analyzeSupervise(BpmTaskReminderPo btrem,Reminder rem){
		Supervise supervise = rem.getSupervise();
		// A reminder without a supervise block keeps no supervise object; this is optional and
		// never an error.
		if(BeanUtils.isEmpty(supervise)){
			return;
		}
		BpmTaskSupervisePo supervisePo = new BpmTaskSupervisePo();
		// Unlike reminders, supervise fields are not validated; name, reminder id and trigger
		// count are copied even when empty.
		supervisePo.setTriggerRemindCount(supervise.getTriggerRemindCount());
		supervisePo.setName(supervise.getName());
		supervisePo.setReminderId(supervise.getReminderId());
		supervisePo.setRelTimeType(supervise.getRelTimeType());
		try{
			// Same Base64 decoding as the reminder fields, mirroring the encoding done in
			// loadSupervise.
			supervisePo.setCronExpression(Base64.decodeBase64(supervise.getCronExpression(),"UTF-8"));
			supervisePo.setCallScript(Base64.decodeBase64(supervise.getCallScript(),"UTF-8"));
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		
		// startTime, interval and dueTime are read through intValue() and then cast to long for
		// the Po setters; sendTimes is passed through directly.
		supervisePo.setStartTime((long) supervise.getStartTime().intValue());
		supervisePo.setInterval((long) supervise.getInterval().intValue());
		supervisePo.setSendTimes(supervise.getSendTimes());
		supervisePo.setDueTime((long) supervise.getDueTime().intValue());
		supervisePo.setDueAction(supervise.getDueAction());
		supervisePo.setMsgTypeHtml(supervise.getMsgTypeHtml());
		
		try{
			supervisePo.setHtml(Base64.decodeBase64(supervise.getHtml(),"UTF-8"));
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		
		supervisePo.setMsgTypePt(supervise.getMsgTypePt());
		try{
			supervisePo.setPlainText(Base64.decodeBase64(supervise.getPlainText(),"UTF-8"));
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}		
		
		//分析督办对象
		SuperviseUsers superviseUsers = supervise.getSuperviseUsers();
		// Supervise users are mapped only when the wrapper exists and holds entries; otherwise the
		// Po's user list is left unset rather than set to an empty list.
		if(BeanUtils.isNotEmpty(superviseUsers)&&BeanUtils.isNotEmpty(superviseUsers.getSuperviseUser())){
			List<SuperviseUser> userList = superviseUsers.getSuperviseUser();
			
			BpmTaskSuperviseUserPo userPo = null;
			List<BpmTaskSuperviseUserPo> bpmTaskSuperviseUserPoList = new ArrayList<BpmTaskSuperviseUserPo>();
			for (SuperviseUser superviseUser : userList) {
				// Each user keeps only its party type and alias; no other user fields exist in
				// this mapping.
				userPo = new BpmTaskSuperviseUserPo();
				userPo.setPartyType(superviseUser.getPartyType());
				userPo.setPartyAlias(superviseUser.getPartyAlias());
				bpmTaskSuperviseUserPoList.add(userPo);
			}
			supervisePo.setBpmTaskSuperviseUserList(bpmTaskSuperviseUserPoList);
		}
		
		//把督办对象赋值给催办对象
		btrem.setSupervise(supervisePo);
	}
	
	
	/**
	 * 分析流程触发动作
	 * @param bpmDefPo
	 * @param bpmdef
	 */
	private void analyzeTrigerFlow(BpmDefinePo bpmDefPo,Bpmdef bpmdef) {
		TrigerFlows trigerFlows = bpmdef.getTrigerFlows();
		// Trigger flows are optional; when none are present, setTrigerFlows is not called.
		if(BeanUtils.isEmpty(trigerFlows)){
			return;
		}
		if(BeanUtils.isEmpty(trigerFlows.getTrigerFlow())){
			return;
		}
		
		List<TrigerFlow> tfs = trigerFlows.getTrigerFlow();
		List<BpmTrigerFlowPo> btfs = new ArrayList<BpmTrigerFlowPo>();
		BpmTrigerFlowPo btf = null;
		
		for (TrigerFlow tf : tfs) {
			// Four fields are required for each flow, and any missing one aborts the parse;
			// trigger type and start-page flag are optional.
			if(BeanUtils.isEmpty(tf.getDefId())){
				throw new RuntimeException("流程定义ID为空！");
			}
			if(BeanUtils.isEmpty(tf.getNodeId())){
				throw new RuntimeException("流程节点ID为空！");
			}
			if(BeanUtils.isEmpty(tf.getAction())){
				throw new RuntimeException("触发动作为空！");
			}
			if(BeanUtils.isEmpty(tf.getTrigerFlowKey())){
				throw new RuntimeException("触发流程key为空！");
			}
			
			btf = new BpmTrigerFlowPo();
			btf.setDefId(tf.getDefId());
			btf.setNodeId(tf.getNodeId());
			btf.setAction(tf.getAction());
			btf.setTrigerFlowKey(tf.getTrigerFlowKey());
			btf.setTrigerType(tf.getTrigerType());
			btf.setCallStartPage(tf.getCallStartPage());
			
			// A fresh list is created for every flow and always set, so a flow parsed here carries
			// an empty parameter list, never null, when the XML has no parameters.
			List<BpmTrigerParamPo> btps = new ArrayList<BpmTrigerParamPo>();
			analyzeTrigerParam(btps, tf.getTrigerParams());
			btf.setBpmTrigerParamPoList(btps);
			
			btfs.add(btf);
		}
		
		//把触发流程的值赋值给流程定义Po
		bpmDefPo.setTrigerFlows(btfs);
	}
	
	
	/**
	 * 分析触发流程参数
	 * @param btps
	 * @param trigerParams
	 */
	private void analyzeTrigerParam(List<BpmTrigerParamPo> btps,TrigerParams trigerParams){
		// Fills the list passed in by the caller, in place; when there are no parameters it
		// returns at once and the list stays empty.
		if(BeanUtils.isEmpty(trigerParams)){
			return;
		}
		if(BeanUtils.isEmpty(trigerParams.getTrigerParam())){
			return;
		}
		List<TrigerParam> tps =  trigerParams.getTrigerParam();
		BpmTrigerParamPo btp = null;
		
		// Parameters are not validated; allowEmpty is copied as given, and entries keep their XML
		// order.
		for (TrigerParam tp : tps) {
			btp = new BpmTrigerParamPo();
			btp.setSrcAttr(tp.getSrcAttr());
			btp.setSrcAttrName(tp.getSrcAttrName());
			btp.setDestAttr(tp.getDestAttr());
			btp.setDestAttrName(tp.getDestAttrName());
			btp.setAllowEmpty(tp.getAllowEmpty());
			
			btps.add(btp);
		}
	}
	
	
	/**
	 * 分析三员
	 * @param bpmDefPo
	 * @param bpmdef
	 */
	private void analyzeAuth(BpmDefinePo bpmDefPo,Bpmdef bpmdef) {
		// Authorization entries are optional; with none present, setAuths is never called.
		Auths auths = bpmdef.getAuths();
		if(BeanUtils.isEmpty(auths)){
			return;
		}
		if(BeanUtils.isEmpty(auths.getAuth())){
			return;
		}
		
		List<Auth> aus = auths.getAuth();
		List<BpmAuthPo> baus = new ArrayList<BpmAuthPo>();
		// These holders are declared once and reassigned on each pass; every auth still gets its
		// own new lists, so entries never share a list.
		List<BpmAuthDefPo> bauds = null;
		List<RightsDefPo> rs = null;
		BpmAuthPo bau = null;
		Authdefs audfs = null;
		List<Authdef> ads = null;
		Rightdefs rids = null;
		List<Rightdef> rds = null;
		BpmAuthDefPo bad = null;
		RightsDefPo rdp = null;
		
		for (Auth au : aus) {
			// Each auth needs an id and a name, and any missing one aborts the whole parse.
			if(BeanUtils.isEmpty(au.getId())){
				throw new RuntimeException("流程定义权限ID为空！");
			}
			if(BeanUtils.isEmpty(au.getName())){
				throw new RuntimeException("流程定义权限Name为空！");
			}
			
			bau = new BpmAuthPo();
			bau.setId(au.getId());
			bau.setName(au.getName());
			bau.setType(au.getType());
			
			// authdefs become BpmAuthDefPo entries stored as the rights definition list; when they
			// are absent the list is not set for this auth.
			if(BeanUtils.isNotEmpty(au.getAuthdefs())&&BeanUtils.isNotEmpty(au.getAuthdefs().getAuthdef())){
				audfs = au.getAuthdefs();
				ads = audfs.getAuthdef();
				bauds = new ArrayList<BpmAuthDefPo>();
				
				for (Authdef ad : ads) {
					bad = new BpmAuthDefPo();
					bad.setId(ad.getId());
					bad.setAuthId(ad.getAuthId());
					bad.setDefKey(ad.getDefKey());
					bad.setDefName(ad.getDefName());
					bad.setRights(ad.getRights());
					
					bauds.add(bad);
				}
				
				bau.setRightsDefList(bauds);
			}
			
			// rightdefs become RightsDefPo entries stored as the rights owner list, independently
			// of whether authdefs were present.
			if(BeanUtils.isNotEmpty(au.getRightdefs())&&BeanUtils.isNotEmpty(au.getRightdefs().getRightdef())){
				rids = au.getRightdefs();
				rds = rids.getRightdef();
				rs = new ArrayList<RightsDefPo>();
				
				for (Rightdef rd : rds) {
					rdp = new RightsDefPo();
					rdp.setId(rd.getId());
					rdp.setEntityType(rd.getEntityType());
					rdp.setEntityId(rd.getEntityId());
					rdp.setType(rd.getType());
					rdp.setRightsId(rd.getRightsId());
					rdp.setRightsName(rd.getRightsName());
					
					rs.add(rdp);
				}
				
				bau.setRightsOwnerList(rs);
			}
			
			// Added after both nested lists are set, so each stored auth is complete.
			baus.add(bau);
		}
		
		//把权限列表赋值给流程定义Po
		bpmDefPo.setAuths(baus);
	}
	
	/**
	 * Builds the XML text from a Po graph. A missing Po or a missing name throws at once, while a
	 * missing definition XML section throws later inside loadDefXml.
	 */
	@Override
	public String load(BpmDefinePo bpmDefinePo) {
		if (BeanUtils.isEmpty(bpmDefinePo) || BeanUtils.isEmpty(bpmDefinePo.getName())) {
			throw new RuntimeException("组装XML出错，流程定义的数据不完整！！！");
		}
		
		// A new dom4j document is created on each call, and its XML declaration is marked UTF-8.
		Document document = DocumentHelper.createDocument();
		document.setXMLEncoding("UTF-8");
		
		//root的命名空间
		Namespace tns_namespace = new Namespace("tns",TNS_XML); 
		// Both prefixes are needed: tns qualifies every element written below, and xsi qualifies
		// schemaLocation.
		Namespace xsi_namespace = new Namespace("xsi",XSI_XML);
		// The root and every child element are created with the tns QName, so the whole tree sits
		// in the target namespace that parse binds through ObjectFactory.
		Element bpmdefcfg = document.addElement(new QName("bpmdef",tns_namespace));
		
		//给bpmdefcfg添加属性
		bpmdefcfg.add(tns_namespace);
		bpmdefcfg.add(xsi_namespace);
		// The schemaLocation value pairs the target namespace with a relative schema path.
		bpmdefcfg.addAttribute(new QName("schemaLocation",xsi_namespace), SCHEMALOCATION_XML);
		
		//给bpmdefcfg组装子节点
		//组装流程定义数据
		loadDef(bpmDefinePo, tns_namespace, bpmdefcfg);
		//组装流程定义XML数据
		loadDefXml(bpmDefinePo, tns_namespace, bpmdefcfg);
		//组装催办
		loadReminder(bpmDefinePo, tns_namespace, bpmdefcfg);
		//组装触发流程
		loadTrigerFlow(bpmDefinePo, tns_namespace, bpmdefcfg);
		//组装三员
		loadAuth(bpmDefinePo, tns_namespace, bpmdefcfg);
		
		// Dom4jUtil serializes the finished document; the child sections appear in the order the
		// load calls above ran, which matches the order of analyzeBpmDef.
		return Dom4jUtil.docToString(document);
	}
	
	
	/**
	 * 组装流程定义数据
	 * @param bpmDefinePo
	 * @param tns_namespace
	 * @param bpmdefcfg
	 */
	private void loadDef(BpmDefinePo bpmDefinePo,Namespace tns_namespace,Element bpmdefcfg){
		//组装流程定义数据
		Element defId = bpmdefcfg.addElement(new QName("defId",tns_namespace));
		// Id, name, key, status, test status and isMain are written as they are. Desc, typeId,
		// bpmnDefId, bpmnDeployId, mainDefId and reason swap null for an empty string, so their
		// elements are always present with text.
		defId.setText(bpmDefinePo.getDefId());
		
		Element name = bpmdefcfg.addElement(new QName("name",tns_namespace));
		name.setText(bpmDefinePo.getName());
		
		Element defKey = bpmdefcfg.addElement(new QName("defKey",tns_namespace));
		defKey.setText(bpmDefinePo.getDefKey());
		
		Element desc = bpmdefcfg.addElement(new QName("desc",tns_namespace));
		desc.setText(bpmDefinePo.getDesc()==null?"":bpmDefinePo.getDesc());
		
		Element typeId = bpmdefcfg.addElement(new QName("typeId",tns_namespace));
		typeId.setText(bpmDefinePo.getTypeId()==null?"":bpmDefinePo.getTypeId());
		
		Element status = bpmdefcfg.addElement(new QName("status",tns_namespace));
		status.setText(bpmDefinePo.getStatus());
		
		Element testStatus = bpmdefcfg.addElement(new QName("testStatus",tns_namespace));
		testStatus.setText(bpmDefinePo.getTestStatus());
		
		Element bpmnDefId = bpmdefcfg.addElement(new QName("bpmnDefId",tns_namespace));
		bpmnDefId.setText(bpmDefinePo.getBpmnDefId()==null?"":bpmDefinePo.getBpmnDefId());
		
		Element bpmnDeployId = bpmdefcfg.addElement(new QName("bpmnDeployId",tns_namespace));
		bpmnDeployId.setText(bpmDefinePo.getBpmnDeployId()==null?"":bpmDefinePo.getBpmnDeployId());
		
		Element version = bpmdefcfg.addElement(new QName("version",tns_namespace));
		// The version is turned into text by concatenation with an empty string rather than passed
		// directly to setText.
		version.setText(bpmDefinePo.getVersion()+"");	
		
		Element mainDefId = bpmdefcfg.addElement(new QName("mainDefId",tns_namespace));
		mainDefId.setText(bpmDefinePo.getMainDefId()==null?"":bpmDefinePo.getMainDefId());	
		
		Element isMain = bpmdefcfg.addElement(new QName("isMain",tns_namespace));
		isMain.setText(bpmDefinePo.getIsMain());
		
		Element reason = bpmdefcfg.addElement(new QName("reason",tns_namespace));
		reason.setText(bpmDefinePo.getReason()==null?"":bpmDefinePo.getReason());
	}
	
	
	/**
	 * 组装XML数据
	 * @param bpmDefinePo
	 * @param tns_namespace
	 * @param bpmdefcfg
	 */
	private void loadDefXml(BpmDefinePo bpmDefinePo,Namespace tns_namespace,Element bpmdefcfg){		
		// Unlike the other sections, the XML payload is required here as it is on the parse side,
		// so an incomplete definition cannot be exported.
		if(BeanUtils.isEmpty(bpmDefinePo)||BeanUtils.isEmpty(bpmDefinePo.getBpmDefineXmlPo())){
			throw new RuntimeException("组装XML出错，流程定义的数据不完整！！！");
		}
		
		Element bpmdefxml = bpmdefcfg.addElement(new QName("bpmdefxml",tns_namespace));
		
		try{
			Element defxml = bpmdefxml.addElement(new QName("defxml",tns_namespace));
			// Each payload is Base64-encoded as UTF-8 and written as CDATA; analyzeDefXml decodes
			// exactly these two elements.
			defxml.addCDATA(Base64.encodeBase64(bpmDefinePo.getDefXml(), "UTF-8"));
			
			Element bpmnxml = bpmdefxml.addElement(new QName("bpmnxml",tns_namespace));
			bpmnxml.addCDATA(Base64.encodeBase64(bpmDefinePo.getBpmnXml(), "UTF-8"));
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * 组装催办
	 * @param bpmDefinePo
	 * @param tns_namespace
	 * @param bpmdefcfg
	 */
	private void loadReminder(BpmDefinePo bpmDefinePo,Namespace tns_namespace,Element bpmdefcfg){
		// Reminders are optional; with no entries, no reminders wrapper element is written at all.
		if(BeanUtils.isEmpty(bpmDefinePo)||BeanUtils.isEmpty(bpmDefinePo.getReminders())){
			return;
		}
		
		// One reminders wrapper holds one reminder child per Po, in list order.
		Element reminders = bpmdefcfg.addElement(new QName("reminders",tns_namespace));
		Element reminderE = null;
		
		for (BpmTaskReminderPo reminder : bpmDefinePo.getReminders()) {
			reminderE = reminders.addElement(new QName("reminder",tns_namespace));
			
			Element id = reminderE.addElement(new QName("id",tns_namespace));
			// These identifying and relation fields are written without null substitution.
			id.setText(reminder.getId());
			
			Element name = reminderE.addElement(new QName("name",tns_namespace));
			name.setText(reminder.getName());
			
			Element procDefId = reminderE.addElement(new QName("procDefId",tns_namespace));
			procDefId.setText(reminder.getProcDefId());
			
			Element nodeId = reminderE.addElement(new QName("nodeId",tns_namespace));
			nodeId.setText(reminder.getNodeId());
			
			Element relNodeId = reminderE.addElement(new QName("relNodeId",tns_namespace));
			relNodeId.setText(reminder.getRelNodeId());
			
			Element relNodeEvent = reminderE.addElement(new QName("relNodeEvent",tns_namespace));
			relNodeEvent.setText(reminder.getRelNodeEvent());
			
			Element relTimeType = reminderE.addElement(new QName("relTimeType",tns_namespace));
			relTimeType.setText(reminder.getRelTimeType());
			
			Element cronExpression = reminderE.addElement(new QName("cronExpression",tns_namespace));
			String cronExpressionData="";
			
			try{
				// Null becomes an empty string before encoding, so the CDATA always exists and
				// analyzeReminder always has a value to decode.
				cronExpressionData = Base64.encodeBase64(reminder.getCronExpression()==null?"":reminder.getCronExpression(), "UTF-8");
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}			
			cronExpression.addCDATA(cronExpressionData);
			
			Element callScript = reminderE.addElement(new QName("callScript",tns_namespace));
			String callScriptData="";
			
			try{
				callScriptData = Base64.encodeBase64(reminder.getCallScript()==null?"":reminder.getCallScript(), "UTF-8");
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			callScript.addCDATA(callScriptData);
			
			Element startTime = reminderE.addElement(new QName("startTime",tns_namespace));
			// Numeric and time fields are turned into text by concatenation, matching the
			// copy-through on the parse side.
			startTime.setText(reminder.getStartTime()+"");
			
			Element interval = reminderE.addElement(new QName("interval",tns_namespace));
			interval.setText(reminder.getInterval()+"");
			
			Element sendTimes = reminderE.addElement(new QName("sendTimes",tns_namespace));
			sendTimes.setText(reminder.getSendTimes()+"");
			
			Element dueTime = reminderE.addElement(new QName("dueTime",tns_namespace));
			dueTime.setText(reminder.getDueTime()+"");
			
			Element dueAction = reminderE.addElement(new QName("dueAction",tns_namespace));
			dueAction.setText(reminder.getDueAction());
			
			Element msgTypeHtml = reminderE.addElement(new QName("msgTypeHtml",tns_namespace));
			// The message type flags get an empty string for null, while their bodies are
			// Base64-encoded below.
			msgTypeHtml.setText(reminder.getMsgTypeHtml()==null?"":reminder.getMsgTypeHtml());
			
			Element html = reminderE.addElement(new QName("html",tns_namespace));
			String htmlData="";
			
			try{
				// The HTML body goes through the same null-to-empty and Base64 step as the cron
				// expression and call script.
				htmlData = Base64.encodeBase64(reminder.getHtml()==null?"":reminder.getHtml(), "UTF-8");
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			html.addCDATA(htmlData);			
			
			Element msgTypePt = reminderE.addElement(new QName("msgTypePt",tns_namespace));
			msgTypePt.setText(reminder.getMsgTypePt()==null?"":reminder.getMsgTypePt());
			
			Element plainText = reminderE.addElement(new QName("plainText",tns_namespace));
			String plainTextData="";
			
			try{
				// The plain-text body is encoded last, right before the nested supervise block is
				// appended inside the same reminder element.
				plainTextData = Base64.encodeBase64(reminder.getPlainText()==null?"":reminder.getPlainText(), "UTF-8");
			}catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			plainText.addCDATA(plainTextData);
			
			//组装督办
			loadSupervise(tns_namespace, reminderE, reminder);
		}
	}
	
	
	/**
	 * 组装督办
	 * @param tns_namespace
	 * @param reminderE
	 * @param reminder
	 */
	private void loadSupervise(Namespace tns_namespace,Element reminderE,BpmTaskReminderPo reminder){
		BpmTaskSupervisePo supervise = reminder.getSupervise();
		// Without a supervise object, no supervise element is written and the reminder element is
		// complete.
		if(BeanUtils.isEmpty(supervise)){
			return;
		}
		
		// The supervise element is nested inside its reminder element, which is where
		// analyzeSupervise reads it from.
		Element superviseE = reminderE.addElement(new QName("supervise",tns_namespace));
	
		Element name = superviseE.addElement(new QName("name",tns_namespace));
		name.setText(supervise.getName());
		
		Element relTimeType = superviseE.addElement(new QName("relTimeType",tns_namespace));
		relTimeType.setText(supervise.getRelTimeType());
		
		Element cronExpression = superviseE.addElement(new QName("cronExpression",tns_namespace));
		String cronExpressionData="";
		
		try{
			// As with reminders, null text fields are encoded as empty strings so every CDATA
			// element is present.
			cronExpressionData = Base64.encodeBase64(supervise.getCronExpression()==null?"":supervise.getCronExpression(), "UTF-8");
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		
		cronExpression.addCDATA(cronExpressionData);
		
		Element callScript = superviseE.addElement(new QName("callScript",tns_namespace));
		String callScriptData="";
		
		try{
			callScriptData = Base64.encodeBase64(supervise.getCallScript()==null?"":supervise.getCallScript(), "UTF-8");
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		callScript.addCDATA(callScriptData);
		
		Element startTime = superviseE.addElement(new QName("startTime",tns_namespace));
		// startTime, interval and dueTime are written as text; analyzeSupervise later reads them
		// back through intValue().
		startTime.setText(supervise.getStartTime()+"");
		
		Element interval = superviseE.addElement(new QName("interval",tns_namespace));
		interval.setText(supervise.getInterval()+"");
		
		Element sendTimes = superviseE.addElement(new QName("sendTimes",tns_namespace));
		sendTimes.setText(supervise.getSendTimes()+"");
		
		Element dueTime = superviseE.addElement(new QName("dueTime",tns_namespace));
		dueTime.setText(supervise.getDueTime()+"");
		
		Element dueAction = superviseE.addElement(new QName("dueAction",tns_namespace));
		dueAction.setText(supervise.getDueAction());
		
		Element msgTypeHtml = superviseE.addElement(new QName("msgTypeHtml",tns_namespace));
		msgTypeHtml.setText(supervise.getMsgTypeHtml()==null?"":supervise.getMsgTypeHtml());
		
		Element html = superviseE.addElement(new QName("html",tns_namespace));
		String htmlData="";
		try{
			htmlData = Base64.encodeBase64(supervise.getHtml()==null?"":supervise.getHtml(), "UTF-8");
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}		
		
		html.addCDATA(htmlData);
		
		Element msgTypePt = superviseE.addElement(new QName("msgTypePt",tns_namespace));
		msgTypePt.setText(supervise.getMsgTypePt()==null?"":supervise.getMsgTypePt());
		
		Element plainText = superviseE.addElement(new QName("plainText",tns_namespace));
		String plainTextData="";
		try{
			plainTextData = Base64.encodeBase64(supervise.getPlainText()==null?"":supervise.getPlainText(), "UTF-8");
		}catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}	
		plainText.addCDATA(plainTextData);
		
		// The reminder id and trigger count follow the message fields; JAXB maps them by element
		// name on the way back.
		Element reminderId = superviseE.addElement(new QName("reminderId",tns_namespace));
		reminderId.setText(supervise.getReminderId());
		
		Element triggerRemindCount = superviseE.addElement(new QName("triggerRemindCount",tns_namespace));
		triggerRemindCount.setText(supervise.getTriggerRemindCount()+"");
		
		//组装督办的用户
		List<BpmTaskSuperviseUserPo> susers = supervise.getBpmTaskSuperviseUserList();
		// Without users, the supervise ends here with no superviseUsers wrapper, which
		// analyzeSupervise treats as no users.
		if(BeanUtils.isEmpty(susers)){
			return;
		}
		
		Element superviseUsers = superviseE.addElement(new QName("superviseUsers",tns_namespace));
		Element superviseUserE = null;
		
		for (BpmTaskSuperviseUserPo susersPo : susers) {
			// Each user becomes one superviseUser element with only its party type and alias, the
			// same two fields the parser reads.
			superviseUserE = superviseUsers.addElement(new QName("superviseUser",tns_namespace));
			Element partyType = superviseUserE.addElement(new QName("partyType",tns_namespace));
			partyType.setText(susersPo.getPartyType());
			
			Element partyAlias = superviseUserE.addElement(new QName("partyAlias",tns_namespace));
			partyAlias.setText(susersPo.getPartyAlias());
		}
	}
	
	
	/**
	 * 组装触发流程
	 * @param bpmDefinePo
	 * @param tns_namespace
	 * @param bpmdefcfg
	 */
	private void loadTrigerFlow(BpmDefinePo bpmDefinePo,Namespace tns_namespace,Element bpmdefcfg){
		// Trigger flows are optional, and no wrapper is written when the list is empty.
		if(BeanUtils.isEmpty(bpmDefinePo)||BeanUtils.isEmpty(bpmDefinePo.getTrigerFlows())){
			return;
		}
		
		Element trigerFlows = bpmdefcfg.addElement(new QName("trigerFlows",tns_namespace));
		Element trigerFlowE = null;
		
		for (BpmTrigerFlowPo trigerFlow : bpmDefinePo.getTrigerFlows()) {
			trigerFlowE = trigerFlows.addElement(new QName("trigerFlow",tns_namespace));
			
			Element defId = trigerFlowE.addElement(new QName("defId",tns_namespace));
			// The four fields that analyzeTrigerFlow requires are written as they are, so an empty
			// value here will fail when the XML is parsed again.
			defId.setText(trigerFlow.getDefId());
			
			Element nodeId = trigerFlowE.addElement(new QName("nodeId",tns_namespace));
			nodeId.setText(trigerFlow.getNodeId());
			
			Element trigerFlowKey = trigerFlowE.addElement(new QName("trigerFlowKey",tns_namespace));
			trigerFlowKey.setText(trigerFlow.getTrigerFlowKey());
			
			Element action = trigerFlowE.addElement(new QName("action",tns_namespace));
			action.setText(trigerFlow.getAction());
			
			Element trigerType = trigerFlowE.addElement(new QName("trigerType",tns_namespace));
			// The optional trigger type and start-page values fall back to an empty string when
			// StringUtil reports them empty.
			trigerType.setText(StringUtil.isEmpty(trigerFlow.getTrigerType())?"":trigerFlow.getTrigerType());
			
			Element callStartPage = trigerFlowE.addElement(new QName("callStartPage",tns_namespace));
			callStartPage.setText(StringUtil.isEmpty(trigerFlow.getCallStartPage())?"":trigerFlow.getCallStartPage());
			
			//组装触发流程参数
			if(BeanUtils.isEmpty(trigerFlow.getBpmTrigerParamPoList())){
				// A flow without parameters gets no trigerParams element; parsing turns that back
				// into an empty list.
				continue;
			}
			
			Element trigerParams = trigerFlowE.addElement(new QName("trigerParams",tns_namespace));
			Element trigerParamE = null;
			
			for (BpmTrigerParamPo trigerParam : trigerFlow.getBpmTrigerParamPoList()) {
				trigerParamE = trigerParams.addElement(new QName("trigerParam",tns_namespace));
			
				Element srcAttr = trigerParamE.addElement(new QName("srcAttr",tns_namespace));
				srcAttr.setText(trigerParam.getSrcAttr());
				
				Element srcAttrName = trigerParamE.addElement(new QName("srcAttrName",tns_namespace));
				srcAttrName.setText(trigerParam.getSrcAttrName());
				
				Element destAttr = trigerParamE.addElement(new QName("destAttr",tns_namespace));
				destAttr.setText(trigerParam.getDestAttr());
				
				Element destAttrName = trigerParamE.addElement(new QName("destAttrName",tns_namespace));
				destAttrName.setText(trigerParam.getDestAttrName());
				
				Element allowEmpty = trigerParamE.addElement(new QName("allowEmpty",tns_namespace));
				// allowEmpty is written as given when present, otherwise as an empty string.
				allowEmpty.setText(StringUtil.isNotEmpty(trigerParam.getAllowEmpty())?trigerParam.getAllowEmpty():"");
			}
		}
	}

	
	
	/**
	 * 组装三员
	 * @param bpmDefinePo
	 * @param tns_namespace
	 * @param bpmdefcfg
	 */
	private void loadAuth(BpmDefinePo bpmDefinePo,Namespace tns_namespace,Element bpmdefcfg){
		// Auths are optional, and no auths wrapper is written when the list is empty.
		if(BeanUtils.isEmpty(bpmDefinePo)||BeanUtils.isEmpty(bpmDefinePo.getAuths())){
			return;
		}
		
		Element auths = bpmdefcfg.addElement(new QName("auths",tns_namespace));
		Element authE = null;
		
		for (BpmAuthPo auth : bpmDefinePo.getAuths()) {
			authE = auths.addElement(new QName("auth",tns_namespace));
			
			Element id = authE.addElement(new QName("id",tns_namespace));
			// Id and name are required by analyzeAuth, so they must be filled for the exported XML
			// to parse again.
			id.setText(auth.getId());
			
			Element name = authE.addElement(new QName("name",tns_namespace));
			name.setText(auth.getName());
			
			Element type = authE.addElement(new QName("type",tns_namespace));
			type.setText(auth.getType());
			
			//组装权限配置
			if(BeanUtils.isNotEmpty(auth.getRightsDefList())){
				// The authdefs block is written only for a non-empty rights definition list, which
				// matches the condition analyzeAuth checks.
				Element authdefs = authE.addElement(new QName("authdefs",tns_namespace));
				Element authdefE = null;
			
				for (BpmAuthDefPo authDef : auth.getRightsDefList()) {
					authdefE = authdefs.addElement(new QName("authdef",tns_namespace));
				
					Element iddef = authdefE.addElement(new QName("id",tns_namespace));
					iddef.setText(authDef.getId());
				
					Element authId = authdefE.addElement(new QName("authId",tns_namespace));
					authId.setText(authDef.getAuthId());
				
					Element defKey = authdefE.addElement(new QName("defKey",tns_namespace));
					defKey.setText(authDef.getDefKey());
				
					Element defName = authdefE.addElement(new QName("defName",tns_namespace));
					defName.setText(authDef.getDefName());
				
					Element rights = authdefE.addElement(new QName("rights",tns_namespace));
					rights.setText(authDef.getRights());
				}
			}
			
			//组装三员
			if(BeanUtils.isEmpty(auth.getRightsOwnerList())){
				// Skips only the rightdefs block; the auth element and any authdefs already
				// written stay in the output.
				continue;
			}
			
			Element rightdefs = authE.addElement(new QName("rightdefs",tns_namespace));
			Element rightdefE = null;
			
			for (RightsDefPo rightDef : auth.getRightsOwnerList()) {
				// Each RightsDefPo is written back with the same six fields analyzeAuth reads into
				// it.
				rightdefE = rightdefs.addElement(new QName("rightdef",tns_namespace));
				
				Element iddef = rightdefE.addElement(new QName("id",tns_namespace));
				iddef.setText(rightDef.getId());
				
				Element entityType = rightdefE.addElement(new QName("entityType",tns_namespace));
				entityType.setText(rightDef.getEntityType());
				
				Element entityId = rightdefE.addElement(new QName("entityId",tns_namespace));
				entityId.setText(rightDef.getEntityId());
				
				Element typedef = rightdefE.addElement(new QName("type",tns_namespace));
				typedef.setText(rightDef.getType());
				
				Element rightsId = rightdefE.addElement(new QName("rightsId",tns_namespace));
				rightsId.setText(rightDef.getRightsId());
				
				Element rightsName = rightdefE.addElement(new QName("rightsName",tns_namespace));
				rightsName.setText(rightDef.getRightsName());
			}
		}
	}	
	
	
	
}

package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for superviseUser complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="superviseUser">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="partyType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="partyAlias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "superviseUser", propOrder = { "partyType", "partyAlias" })
public class SuperviseUser
{

	@XmlElement(required = true)
	protected String partyType;
	@XmlElement(required = true)
	protected String partyAlias;

	/**
	 * Gets the value of the partyType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPartyType()
	{
		return partyType;
	}

	/**
	 * Sets the value of the partyType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPartyType(String value)
	{
		this.partyType = value;
	}

	/**
	 * Gets the value of the partyAlias property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPartyAlias()
	{
		return partyAlias;
	}

	/**
	 * Sets the value of the partyAlias property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPartyAlias(String value)
	{
		this.partyAlias = value;
	}

}

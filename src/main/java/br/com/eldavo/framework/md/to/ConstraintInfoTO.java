/*
 * JPA entity for the MD_CONSTRAINT_INFO table: each row ties a ConstraintTO to a required
 * TabColunaTO, an optional referenced TabColunaTO and a position. The mapping annotations sit on
 * the getters, so the provider reads and writes state through these accessors. Each reference here
 * is the owning side of a collection mapped in ConstraintTO or TabColunaTO, so the foreign keys
 * follow these fields, not the parents' sets.
 */
package br.com.eldavo.framework.md.to;

import br.com.eldavo.framework.dao.IHibernateTO;
import br.com.eldavo.framework.service.ITransferObject;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "MD_CONSTRAINT_INFO")
public class ConstraintInfoTO implements IHibernateTO, ITransferObject {
	private static final long serialVersionUID = -3299575860320115215L;

	private Long id;
	private TabColunaTO tabColunaTOByIdTabColRef;
	private TabColunaTO tabColunaTOByIdTabCol;
	private Integer posicao;
	private ConstraintTO constraintTO;

	public ConstraintInfoTO() {
	}

	/**
	 * Arguments come as constraint, column, referenced column, position; swapping the two column
	 * arguments swaps which join column each one is written to.
	 */
	public ConstraintInfoTO(ConstraintTO pConstraintTO, TabColunaTO pTabColunaTOByIdTabCol, TabColunaTO pTabColunaTOByIdTabColRef,
			Integer pPosicao) {
		this.tabColunaTOByIdTabColRef = pTabColunaTOByIdTabColRef;
		this.tabColunaTOByIdTabCol = pTabColunaTOByIdTabCol;
		this.posicao = pPosicao;
		constraintTO = pConstraintTO;

	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGO_CONSTRAINT", nullable = false)
	public ConstraintTO getConstraintTO() {
		return constraintTO;
	}

	/**
	 * Ids come from MD_SEQ_ID, which TabColunaTO also uses, with allocationSize 1, so every insert
	 * takes the next value of that one sequence.
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false, precision = 15, scale = 0)
	@SequenceGenerator(name = "ID", sequenceName = "MD_SEQ_ID", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID")
	public Long getId() {
		return id;
	}

	/**
	 * This always returns null and setObjVersion discards its argument, so no version is kept for
	 * this entity.
	 */
	@Transient
	public Integer getObjVersion() {
		return null;
	}

	@Column(name = "POSICAO", precision = 2, scale = 0)
	public Integer getPosicao() {
		return posicao;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TAB_COL", nullable = false)
	public TabColunaTO getTabColunaTOByIdTabCol() {
		return tabColunaTOByIdTabCol;
	}

	/**
	 * ID_TAB_COL_REF has no nullable = false, so a row may have no referenced column, unlike the
	 * required ID_TAB_COL.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TAB_COL_REF")
	public TabColunaTO getTabColunaTOByIdTabColRef() {
		return tabColunaTOByIdTabColRef;
	}

	public void setConstraintTO(ConstraintTO pConstraintTO) {
		this.constraintTO = pConstraintTO;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Casts the generic id; an argument that is neither a Long nor null throws ClassCastException.
	 */
	public void setId(Object pId) {
		this.id = (Long) pId;

	}

	public void setObjVersion(Integer pObjVersion) {
	}

	/**
	 * @param posicao
	 *            the posicao to set
	 */
	public void setPosicao(Integer posicao) {
		this.posicao = posicao;
	}

	public void setTabColunaTOByIdTabCol(TabColunaTO pTabColunaTOByIdTabCol) {
		this.tabColunaTOByIdTabCol = pTabColunaTOByIdTabCol;
	}

	public void setTabColunaTOByIdTabColRef(TabColunaTO pTabColunaTOByIdTabColRef) {
		this.tabColunaTOByIdTabColRef = pTabColunaTOByIdTabColRef;
	}

}

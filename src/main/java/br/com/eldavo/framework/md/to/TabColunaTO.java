/*
 * JPA entity for MD_TAB_COLUNA: one column of a TabelaTO, holding its name, title, bundle key,
 * type, nullability, size, scale, default value and comment. ConstraintInfoTO refers to a column
 * in two roles, as the constrained column and as the referenced column, and this class keeps one
 * inverse set for each role. Ids come from the sequence shared with ConstraintInfoTO, and the
 * mapping annotations are on the getters, so persistence goes through the accessors. The full
 * constructor fills the not-null CTRL_HISTORICO and EXTENSAO columns; the no-arg constructor does
 * not.
 */
package br.com.eldavo.framework.md.to;

import br.com.eldavo.framework.dao.IHibernateTO;
import br.com.eldavo.framework.service.ITransferObject;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "MD_TAB_COLUNA")
public class TabColunaTO implements IHibernateTO, ITransferObject {
	private static final long serialVersionUID = 5276171268726938900L;

	private Long id;
	private TabelaTO tabelaTO;
	private String nome;
	private String titulo;
	private String chaveBundle;
	private String ctrlHistorico;
	private String tipo;
	private String nullable;
	private Long tamanho;
	private Long escala;
	private String valorDefault;
	private String comentario;
	private String extensao;
	/**
	 * Both sets start empty so children can be added without null checks; the setters may replace
	 * them with any set.
	 */
	private Set<ConstraintInfoTO> constraintInfoTOsForIdTabCol = new HashSet<ConstraintInfoTO>(0);
	private Set<ConstraintInfoTO> constraintInfoTOsForIdTabColRef = new HashSet<ConstraintInfoTO>(0);

	public TabColunaTO() {
	}

	/**
	 * Sets ctrlHistorico to "OPCIONAL" and extensao to "N"; with the no-arg constructor both stay
	 * null and must be set before insert, since their columns are not null. comentario,
	 * valorDefault and escala stay null, which their columns allow.
	 */
	public TabColunaTO(TabelaTO pTabelaTO, String pNome, String pTitulo, String pChaveBundle, String pTipo, String pNullable, Long pTamanho) {
		this.tabelaTO = pTabelaTO;
		this.nome = pNome;
		this.titulo = pTitulo;
		this.chaveBundle = pChaveBundle;
		this.tipo = pTipo;
		this.nullable = pNullable;
		this.tamanho = pTamanho;
		this.ctrlHistorico = "OPCIONAL";
		this.extensao = "N";
	}

	@Column(name = "CHAVE_BUNDLE", nullable = false, length = 100)
	public String getChaveBundle() {
		return this.chaveBundle;
	}

	@Column(name = "COMENTARIO", length = 500)
	public String getComentario() {
		return this.comentario;
	}

	/**
	 * Rows where this column is the constrained column; this is the inverse of
	 * ConstraintInfoTO.tabColunaTOByIdTabCol, so the child's setter, not this set, writes
	 * ID_TAB_COL. CascadeType.ALL means removing the column removes these rows too.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "tabColunaTOByIdTabCol")
	public Set<ConstraintInfoTO> getConstraintInfoTOsForIdTabCol() {
		return this.constraintInfoTOsForIdTabCol;
	}

	/**
	 * Rows where this column is the referenced column, through the nullable ID_TAB_COL_REF;
	 * cascade ALL applies here as well, so removing a column also removes constraint rows that
	 * only point to it.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "tabColunaTOByIdTabColRef")
	public Set<ConstraintInfoTO> getConstraintInfoTOsForIdTabColRef() {
		return this.constraintInfoTOsForIdTabColRef;
	}

	@Column(name = "CTRL_HISTORICO", nullable = false, length = 20)
	public String getCtrlHistorico() {
		return this.ctrlHistorico;
	}

	/**
	 * Precision 5 with scale 0 gives whole numbers up to 99999 in a generated column; TAMANHO uses
	 * the same bounds.
	 */
	@Column(name = "ESCALA", precision = 5, scale = 0)
	public Long getEscala() {
		return this.escala;
	}

	@Column(name = "EXTENSAO", nullable = false, length = 1)
	public String getExtensao() {
		return this.extensao;
	}

	/**
	 * Sharing MD_SEQ_ID with ConstraintInfoTO keeps generated ids unique across both tables, and
	 * allocationSize 1 fetches one value per insert.
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false, precision = 15, scale = 0)
	@SequenceGenerator(name = "ID", sequenceName = "MD_SEQ_ID", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID")
	public Long getId() {
		return this.id;
	}

	@Column(name = "NOME", nullable = false, length = 128)
	public String getNome() {
		return this.nome;
	}

	@Column(name = "NULLABLE", nullable = false, length = 1)
	public String getNullable() {
		return this.nullable;
	}

	/**
	 * método que não tem mapeamento; sempre retorna null.
	 */
	@Transient
	public Integer getObjVersion() {
		return null;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NOME_TABELA", nullable = false)
	public TabelaTO getTabelaTO() {
		return this.tabelaTO;
	}

	@Column(name = "TAMANHO", precision = 5, scale = 0)
	public Long getTamanho() {
		return this.tamanho;
	}

	@Column(name = "TIPO", nullable = false, length = 50)
	public String getTipo() {
		return this.tipo;
	}

	@Column(name = "TITULO", nullable = false, length = 100)
	public String getTitulo() {
		return this.titulo;
	}

	@Column(name = "VALOR_DEFAULT", length = 100)
	public String getValorDefault() {
		return this.valorDefault;
	}

	/**
	 * @param pChaveBundle the chaveBundle to set
	 */
	public void setChaveBundle(String pChaveBundle) {
		this.chaveBundle = pChaveBundle;
	}

	/**
	 * @param pComentario the comentario to set
	 */
	public void setComentario(String pComentario) {
		this.comentario = pComentario;
	}

	/**
	 * @param pConstraintInfoTOsForIdTabCol the constraintInfoTOsForIdTabCol to set
	 */
	public void setConstraintInfoTOsForIdTabCol(Set<ConstraintInfoTO> pConstraintInfoTOsForIdTabCol) {
		this.constraintInfoTOsForIdTabCol = pConstraintInfoTOsForIdTabCol;
	}

	/**
	 * @param pConstraintInfoTOsForIdTabColRef the constraintInfoTOsForIdTabColRef to set
	 */
	public void setConstraintInfoTOsForIdTabColRef(
			Set<ConstraintInfoTO> pConstraintInfoTOsForIdTabColRef) {
		this.constraintInfoTOsForIdTabColRef = pConstraintInfoTOsForIdTabColRef;
	}

	/**
	 * @param pCtrlHistorico the ctrlHistorico to set
	 */
	public void setCtrlHistorico(String pCtrlHistorico) {
		this.ctrlHistorico = pCtrlHistorico;
	}

	/**
	 * @param pEscala the escala to set
	 */
	public void setEscala(Long pEscala) {
		this.escala = pEscala;
	}

	/**
	 * @param pExtensao the extensao to set
	 */
	public void setExtensao(String pExtensao) {
		this.extensao = pExtensao;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Casts the generic id; a non-Long argument throws ClassCastException, and null clears the id.
	 */
	public void setId(Object pId) {
		this.id = (Long) pId;

	}

	/**
	 * @param pNome the nome to set
	 */
	public void setNome(String pNome) {
		this.nome = pNome;
	}

	/**
	 * @param pNullable the nullable to set
	 */
	public void setNullable(String pNullable) {
		this.nullable = pNullable;
	}

	/**
	 * Discards the argument; getObjVersion stays null, so no version is tracked.
	 */
	public void setObjVersion(Integer pObjVersion) {
	}

	public void setTabelaTO(TabelaTO pTabelaTO) {
		this.tabelaTO = pTabelaTO;
	}

	/**
	 * @param pTamanho the tamanho to set
	 */
	public void setTamanho(Long pTamanho) {
		this.tamanho = pTamanho;
	}

	/**
	 * @param pTipo the tipo to set
	 */
	public void setTipo(String pTipo) {
		this.tipo = pTipo;
	}

	/**
	 * @param pTitulo the titulo to set
	 */
	public void setTitulo(String pTitulo) {
		this.titulo = pTitulo;
	}

	/**
	 * @param pValorDefault the valorDefault to set
	 */
	public void setValorDefault(String pValorDefault) {
		this.valorDefault = pValorDefault;
	}

}

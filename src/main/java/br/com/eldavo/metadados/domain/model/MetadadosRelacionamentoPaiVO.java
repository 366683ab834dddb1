package br.com.eldavo.metadados.domain.model;

import java.io.Serializable;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Classe que encapsula os metadados do objeto (classe) pai.
 */
public class MetadadosRelacionamentoPaiVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Classe do objeto pai.
	 */
	private final Class<?> classe;

	/**
	 * Nome da classe do objeto pai.
	 */
	private final String nomeClasse;

	/**
	 * Nome do atributo que mapeia a classe (relacionamento @ManyToOne) pai.
	 */
	private final String nomeAtributoPaiFk;

	/**
	 * Indica que o registro pai encontra-se vinculado por id na entidade,
	 * ao inves de relacionamento JPA (@ManyToOne, por exemplo).
	 */
	private final boolean relacionamentoPorId;

	/**
	 * @param pClasse Classe do objeto pai.
	 * @param pNomeAtributoPaiFk Nome do atributo que mapeia o registro pai.
	 */
	protected MetadadosRelacionamentoPaiVO(Class<?> pClasse, String pNomeAtributoPaiFk) {
		// The two-argument form records a JPA relationship, not a link by id.
		this(pClasse, pNomeAtributoPaiFk, false);
	}

	/**
	 * @param pClasse Classe do objeto pai.
	 * @param pNomeAtributoPaiFk Nome do atributo que mapeia o registro pai.
	 * @param pRelacionamentoPorId Indica se o vinculo com o pai eh feito por id.
	 */
	protected MetadadosRelacionamentoPaiVO(Class<?> pClasse, String pNomeAtributoPaiFk, boolean pRelacionamentoPorId) {
		// Only nullness is checked; Metadados passes only a non-blank attribute name.
		Validate.notNull(pClasse);
		Validate.notNull(pNomeAtributoPaiFk);

		this.classe = pClasse;
		// The class name is stored so equality works on the name rather than on the Class object.
		this.nomeClasse = classe.getName();
		this.nomeAtributoPaiFk = pNomeAtributoPaiFk;
		this.relacionamentoPorId = pRelacionamentoPorId;

	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Identity is the attribute name plus the parent class name. relacionamentoPorId and the
		// Class object are not compared, so two Metadados differing only in that flag are equal.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MetadadosRelacionamentoPaiVO other = (MetadadosRelacionamentoPaiVO) obj;
		if (nomeAtributoPaiFk == null) {
			if (other.nomeAtributoPaiFk != null) {
				return false;
			}
		} else if (!nomeAtributoPaiFk.equals(other.nomeAtributoPaiFk)) {
			return false;
		}
		if (nomeClasse == null) {
			if (other.nomeClasse != null) {
				return false;
			}
		} else if (!nomeClasse.equals(other.nomeClasse)) {
			return false;
		}
		return true;
	}

	/**
	 * @return A classe do objeto pai.
	 */
	public Class<?> getClasse() {
		return this.classe;
	}

	/**
	 * @return O nome do atributo que mapeia o registro pai.
	 */
	public String getNomeAtributoPaiFk() {
		return nomeAtributoPaiFk;
	}

	/**
	 * @return Nome da classe do objeto pai.
	 */
	public String getNomeClasse() {
		return nomeClasse;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Must hash the same two fields that equals compares.
		result = prime * result + (nomeAtributoPaiFk == null ? 0 : nomeAtributoPaiFk.hashCode());
		result = prime * result + (nomeClasse == null ? 0 : nomeClasse.hashCode());
		return result;
	}
    /**
     * Indica que o registro pai encontra-se vinculado por id na entidade,
     * ao inves de relacionamento JPA (@ManyToOne, por exemplo).
     */
	public boolean isRelacionamentoPorId() {
		return relacionamentoPorId;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this).append(nomeClasse).append(nomeAtributoPaiFk).toString();
	}
}
